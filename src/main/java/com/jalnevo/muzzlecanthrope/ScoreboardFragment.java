/*
 * Builds the ranking screen's list once, when the fragment's view is created: one TextView row per
 * scoreboard entry, numbered from 1, or a single message row when the application's list is null
 * or empty. Entries that arrive later show only when the view is created again.
 */
package com.jalnevo.muzzlecanthrope;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the players of the application's scoreboard, best first, with their names and scores.
 */
public class ScoreboardFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_scoreboard, container, false);
		LinearLayout scoreboardContainer = (LinearLayout) v.findViewById(R.id.scoreboardContainer);
		HocicantropoApplication application = (HocicantropoApplication) getActivity().getApplication();

		ArrayList<ScoreboardEntry> entries = application.getScoreboardEntriesList();
		if (entries == null || entries.isEmpty()) {
			TextView noScores = new TextView(getActivity());
			noScores.setText(R.string.error_no_scores);
			scoreboardContainer.addView(noScores);
		} else {
			// The list is already sorted best first by EuropeView.fetchScoreboardEntries().
			int position = 1;
			for (ScoreboardEntry entry : entries) {
				TextView row = new TextView(getActivity());
				// For example, the first entry Marc Puig with 40 accumulated hocicantropos gives
				// "1. Marc Puig   40"; getScore returns those hocicantropos, not a stage score.
				row.setText(position + ". " + entry.getName() + "   " + entry.getScore());
				scoreboardContainer.addView(row);
				position++;
			}
		}
		return v;
	}
}
