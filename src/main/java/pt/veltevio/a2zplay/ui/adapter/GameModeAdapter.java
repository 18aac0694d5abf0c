/*
 * Binds the game-mode list to rows of R.layout.list_item_gamemode. The ArrayAdapter keeps the
 * modes in the order given. getView fills each row from the mode at its position by asking that
 * mode for its logo, its name and its description.
 */
package pt.veltevio.a2zplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.GameMode;

/**
 * One row a game mode: its logo, its name and its description.
 */
public class GameModeAdapter extends ArrayAdapter<GameMode> {

	public GameModeAdapter(Context context, ArrayList<GameMode> gameModes) {
		super(context, R.layout.list_item_gamemode, gameModes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled, not inflated again. All three views are set on every call,
		// so nothing from the row's earlier mode is left behind.
		final View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.list_item_gamemode, parent, false);
		final GameMode gameMode = getItem(position);

		((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(gameMode.getGameModeLogoDrawableId());
		((TextView) row.findViewById(R.id.tv_gamemode)).setText(gameMode.getGameModeName(getContext()));
		((TextView) row.findViewById(R.id.tv_description)).setText(gameMode.getGameModeDescription(getContext()));

		return row;
	}
}
