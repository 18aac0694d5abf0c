package pt.veltevio.a2zplay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import pt.veltevio.a2zplay.BaseFragment;
import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.ui.view.ChronometerView;

/**
 * Victory screen: the mode and its time, a new personal record when the score's submission reports
 * one, and buttons back to the menu or to the same mode again. One instance is reused for each win.
 */
public class WinFragment extends BaseFragment {

	public interface Listener {
		void onMenuRequested(boolean reverse);

		void tryAgain(GameMode gameMode);

		boolean isUserLoggedIn();
	}

	/**
	 * Indexed by the record's time span: 0 daily, 1 weekly, 2 all-time.
	 */
	private static final int[] PERSONAL_RECORD_MESSAGES = { R.string.new_personal_record_daily,
			R.string.new_personal_record_weekly, R.string.new_personal_record_all_time };

	private Listener mListener;

	private long elapsedTime;
	private GameMode gameMode;
	/**
	 * Time span of the new personal record, or -1 when there is none.
	 */
	private int personalRecordSpan = -1;

	private TextView tv_new_personal_record;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A screen that the system recreates shows the same win again.
		if (savedInstanceState != null) {
			elapsedTime = savedInstanceState.getLong("elapsedTime");
			personalRecordSpan = savedInstanceState.getInt("personalRecordSpan");
			try {
				gameMode = ((Class<?>) savedInstanceState.getSerializable("gameMode")).asSubclass(GameMode.class).newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("elapsedTime", elapsedTime);
		outState.putInt("personalRecordSpan", personalRecordSpan);
		outState.putSerializable("gameMode", gameMode.getClass());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_win, container, false);

		final TextView tv_victory_label = (TextView) rootView.findViewById(R.id.tv_victory_label);
		tv_victory_label.setTypeface(mApplication.getFontHarabara());

		final TextView tv_victory_message = (TextView) rootView.findViewById(R.id.tv_victory_message);
		tv_victory_message.setText(getString(R.string.victory_msg, gameMode.getGameModeName(getActivity()),
				ChronometerView.format(elapsedTime)));

		final TextView tv_victory_message2 = (TextView) rootView.findViewById(R.id.tv_victory_message2);
		tv_victory_message2.setText(mListener.isUserLoggedIn() ? R.string.victory_msg_logged_in : R.string.victory_msg_logged_off);

		tv_new_personal_record = (TextView) rootView.findViewById(R.id.tv_new_personal_record);
		showPersonalRecord();

		final Button btn_menu = (Button) rootView.findViewById(R.id.btn_menu);
		final Button btn_tryagain = (Button) rootView.findViewById(R.id.btn_tryagain);
		btn_menu.setTypeface(mApplication.getFontRockwell());
		btn_tryagain.setTypeface(mApplication.getFontRockwell());

		btn_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onMenuRequested(true);
			}
		});
		btn_tryagain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.tryAgain(gameMode);
			}
		});

		return rootView;
	}

	/**
	 * Set for each win before the screen is shown; a record of the game before it no longer shows.
	 */
	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
		this.personalRecordSpan = -1;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	/**
	 * Comes when the score's submission answers, while the screen is shown or before it is.
	 */
	public void setPersonalRecord(boolean isPersonalRecord, int timeSpan) {
		personalRecordSpan = isPersonalRecord ? timeSpan : -1;
		if (tv_new_personal_record != null) {
			showPersonalRecord();
		}
	}

	private void showPersonalRecord() {
		if (personalRecordSpan >= 0) {
			tv_new_personal_record.setText(PERSONAL_RECORD_MESSAGES[personalRecordSpan]);
			tv_new_personal_record.setVisibility(View.VISIBLE);
		} else {
			tv_new_personal_record.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (!(activity instanceof Listener)) {
			throw new IllegalStateException("Activity must implement Listener interface");
		}

		mListener = (Listener) activity;
	}
}
