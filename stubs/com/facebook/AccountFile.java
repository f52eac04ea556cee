// Part of the stand-in for the Facebook SDK (no such class in the real SDK): reads the settings
// file that names the Facebook account the player signs in as. The file is a Java properties
// file at the system property "facebook.account" (default stubs/facebook-account.properties):
//   id, name, first_name        the player's account (no id: sign-in is refused)
//   friends=id:Name,id:Name     the player's friends
//   friend.<id>.<Key>=value     optional fields of that friend's Parse user (see com.parse.ParseUser)
package com.facebook;

import com.facebook.model.GraphUser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class AccountFile {
    private AccountFile() {}

    public static String path() {
        return System.getProperty("facebook.account", "stubs/facebook-account.properties");
    }

    /** The file's properties; empty when it cannot be read. */
    public static Properties load() {
        Properties p = new Properties();
        try (Reader r = new InputStreamReader(new FileInputStream(path()), StandardCharsets.UTF_8)) {
            p.load(r);
        } catch (IOException e) {
            // no file: no account
        }
        return p;
    }

    /** The player, or null when the file names no id. */
    public static GraphUser me(Properties p) {
        String id = p.getProperty("id", "").trim();
        if (id.isEmpty()) return null;
        return new GraphUser(id, p.getProperty("name", id).trim(), p.getProperty("first_name"));
    }

    /** The friends listed as "id:Name" pairs, in the file's order. */
    public static List<GraphUser> friends(Properties p) {
        List<GraphUser> list = new ArrayList<>();
        for (String pair : p.getProperty("friends", "").split(",")) {
            int colon = pair.indexOf(':');
            if (colon <= 0) continue;
            String id = pair.substring(0, colon).trim();
            String name = pair.substring(colon + 1).trim();
            list.add(new GraphUser(id, name.isEmpty() ? id : name, null));
        }
        return list;
    }
}
