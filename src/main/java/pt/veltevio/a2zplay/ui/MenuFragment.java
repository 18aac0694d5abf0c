/*
 * Main menu screen: it shows the play, achievements, leaderboards and sign-in buttons, swaps them
 * for a list of game modes, and hands the chosen mode to the host. The host activity must
 * implement Listener, which onAttach enforces. Every button action, sign-in query and achievement
 * unlock goes through that listener. Play slides the buttons out to the right, and only when the
 * last one finishes does a Handler message bring the game-mode list in; picking a mode slides the
 * list out and then asks the host to start that mode. returnToMainMenu runs the way back: the list
 * slides off to the left and the buttons return from the right, while the logo wobbles until the
 * view is destroyed.
 */
package pt.veltevio.a2zplay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.SignInButton;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

import pt.veltevio.a2zplay.BaseFragment;
import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.BlindGameMode;
import pt.veltevio.a2zplay.domain.DigitalMode;
import pt.veltevio.a2zplay.domain.DiscoGameMode;
import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.domain.GeekGameMode;
import pt.veltevio.a2zplay.domain.HardGameMode;
import pt.veltevio.a2zplay.domain.NormalGameMode;
import pt.veltevio.a2zplay.domain.ShuffleGameMode;
import pt.veltevio.a2zplay.ui.adapter.GameModeAdapter;
import pt.veltevio.a2zplay.util.Constants;

public class MenuFragment extends BaseFragment implements View.OnClickListener {
	

    /**
     * Callbacks the host activity implements; the fragment asks isSignedIn rather than tracking
     * sign-in itself, and it reports every button action through these.
     */
    public interface Listener {
        public void onShowAchievementsRequested();
        public void onShowLeaderboardsRequested();
        public void onStartGameRequested(final GameMode.Mode mode, final boolean isRetry);
        public void onSignInButtonClicked();
        public void onSignOutButtonClicked();
		public void setIsShowingGames(boolean showingGames);
		public void unlockAchievement(Constants.Achievement achievement);
		public boolean isSignedIn();
		public void incrementAchievement(Constants.IncrementalAchievement achievement,
				int increment);
    }
    
    /**
     * View references are bound in onCreateView and are null before it, so the animate and sign-in
     * methods must only be called once the view exists.
     */
    private SignInButton signIn;
    private Button signOut;
    private Button play;
    private Button achievements;
    private Button leaderboards;
    private ImageView iv_logo;
    private ListView lv_gamemodes;
    private LinearLayout ll_menu;
    private LinearLayout ll_signin;
    
    /**
     * Set from the activity in onAttach; setListener can later replace it.
     */
    private Listener mListener;
	
	public void setListener(Listener listener) {
		this.mListener = listener;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        signIn = (SignInButton) rootView.findViewById(R.id.sign_in_button);
        signOut = (Button) rootView.findViewById(R.id.sign_out_button);
        play = (Button) rootView.findViewById(R.id.play_button);
        achievements = (Button) rootView.findViewById(R.id.show_achievements_button);
        leaderboards = (Button) rootView.findViewById(R.id.show_leaderboards_button);
        iv_logo = (ImageView) rootView.findViewById(R.id.iv_logo);
        lv_gamemodes = (ListView) rootView.findViewById(R.id.lv_gamemodes);
        ll_menu = (LinearLayout) rootView.findViewById(R.id.ll_menu);
        ll_signin = (LinearLayout) rootView.findViewById(R.id.ll_signin);
        

         
        // Only the four plain buttons get the app's font; the SignInButton is left as it is.
        signOut.setTypeface(mApplication.getFontRockwell());
        play.setTypeface(mApplication.getFontRockwell());
        achievements.setTypeface(mApplication.getFontRockwell());
        leaderboards.setTypeface(mApplication.getFontRockwell());
        
        // Each tap on the logo asks the host to unlock EXPLORER, and repeat taps are passed on
        // each time.
        iv_logo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.unlockAchievement(Constants.Achievement.EXPLORER);
			}
		});
        
        // Resets the host's flag, since a freshly created menu starts on the buttons, not on the
        // game-mode list.
        mListener.setIsShowingGames(false);

		// Chooses which of sign-in and sign-out is visible from the host's current state; a
		// signed-in start also runs the entrance slide from onSignInSucceeded.
		if (mListener.isSignedIn()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}

        // All five route to onClick below, which tells them apart by view id; the logo is not in
        // this set because it has its own listener.
        int[] CLICKABLES = {
                R.id.show_achievements_button,
                        R.id.show_leaderboards_button, R.id.sign_in_button,
                        R.id.sign_out_button, R.id.play_button
        };
        for (int clickable : CLICKABLES) {
            rootView.findViewById(clickable).setOnClickListener(this);
        }
        // The adapter is set here once; later methods only change the list's visibility, position
        // and enabled state.
        fillGameModes();
        animateLogo();
        this.animateEntrance();
        
        return rootView;
    }
	
	/**
	 * The list shows the modes in the order they are added, Normal first and Digital last, and
	 * GameModeAdapter builds each row.
	 */
	private void fillGameModes() {
		ArrayList<GameMode> gameModes = new ArrayList<GameMode>();
		
		gameModes.add(new NormalGameMode());
		
		gameModes.add(new DiscoGameMode());
		
		gameModes.add(new BlindGameMode());
		
		gameModes.add(new GeekGameMode());
		
		gameModes.add(new HardGameMode());
		
		gameModes.add(new ShuffleGameMode());
		
		gameModes.add(new DigitalMode());
		
		// getActivity() is available here because this runs from onCreateView while the fragment
		// is attached.
		GameModeAdapter adapter = new GameModeAdapter(getActivity(), gameModes);
		lv_gamemodes.setAdapter(adapter);		
	}

	/**
	 * Each of the four views starts one screen width to the left and slides back to 0. All start
	 * at once, so the rising durations of 600, 900, 1200 and 1500 make them land one after
	 * another. OvershootInterpolator carries each briefly past 0 before it settles.
	 */
	public void animateEntrance() {
										
		// The offset is the full display width in pixels, so each view starts entirely off screen
		// whatever its place in the layout.
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(play, "translationX", new float[] { -this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(), 0 });
		transAnim.setDuration(600);
		transAnim.setInterpolator(new OvershootInterpolator());
		transAnim.start();
		
		ObjectAnimator transAnim2 = ObjectAnimator.ofFloat(achievements, "translationX", new float[] { -this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(), 0 });
		transAnim2.setDuration(900);
	
		transAnim2.setInterpolator(new OvershootInterpolator());
		transAnim2.setStartDelay(0);
		transAnim2.start();
		
		ObjectAnimator transAnim3 = ObjectAnimator.ofFloat(leaderboards, "translationX", new float[] { -this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(), 0 });
		transAnim3.setDuration(1200);
	
		transAnim3.setInterpolator(new OvershootInterpolator());
		transAnim3.setStartDelay(0);
		transAnim3.start();
		
		ObjectAnimator transAnim4 = ObjectAnimator.ofFloat(ll_signin, "translationX", new float[] { -this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(), 0 });
		transAnim4.setDuration(1500);
	
		transAnim4.setInterpolator(new OvershootInterpolator());
		transAnim4.setStartDelay(0);
		transAnim4.start();
		
		
		
	
	}
	
	/**
	 * Logo wobble, endless until onDestroyView ends it. The first turn is +20 degrees over 1.5 s.
	 * Each later turn flips value and rotates by it over 3 s, so from 0 the angle goes 20, -20, 20
	 * and so on. The listener passes itself on again so value keeps its sign between turns.
	 */
	private void animateLogo() {
		// value starts at 40, twice the first turn, so after the first flip each turn spans the
		// whole swing between the two end angles.
		Animator.AnimatorListener aL = new Animator.AnimatorListener() {
			int value = 40;

			@Override
			public void onAnimationStart(Animator animation) {}
			@Override
			public void onAnimationRepeat(Animator animation) {}
			@Override
			public void onAnimationEnd(Animator animation) {
				value = -value;
				ViewPropertyAnimator.animate(iv_logo).setDuration(3000).rotationYBy(value).setListener(this);
			}
			@Override
			public void onAnimationCancel(Animator animation) {}
		};
		ViewPropertyAnimator.animate(iv_logo).setDuration(1500).rotationYBy(20).setListener(aL);
	}
	
	/**
	 * Slides the four menu views off to the right by one screen width, using shorter times than
	 * the entrance: 400, 600, 800 and 1000. AnticipateInterpolator first pulls each view back a
	 * little before it leaves.
	 */
	public void animateExit(final Handler handler) {
			
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(play, "translationX", new float[] { 0, this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth()  });
		transAnim.setDuration(400);
		transAnim.setInterpolator(new AnticipateInterpolator());
		transAnim.start();
		
		ObjectAnimator transAnim2 = ObjectAnimator.ofFloat(achievements, "translationX", new float[] { 0, this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() });
		transAnim2.setDuration(600);
	
		transAnim2.setInterpolator(new AnticipateInterpolator());
		transAnim2.setStartDelay(0);
		transAnim2.start();
		
		ObjectAnimator transAnim3 = ObjectAnimator.ofFloat(leaderboards, "translationX", new float[] { 0, this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() });
		transAnim3.setDuration(800);
	
		transAnim3.setInterpolator(new AnticipateInterpolator());
		transAnim3.setStartDelay(0);
		transAnim3.start();
		
		ObjectAnimator transAnim4 = ObjectAnimator.ofFloat(ll_signin, "translationX", new float[] { 0, this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() });
		transAnim4.setDuration(1000);
	
		transAnim4.setInterpolator(new AnticipateInterpolator());
		transAnim4.setStartDelay(0);
		transAnim4.start();
		// Only the 1000-long ll_signin slide is listened to; since all four start together, the
		// other three have already finished when it ends.
		transAnim4.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The handlers built in this class ignore the message's what, so the 0 is only a
				// signal.
				handler.sendEmptyMessage(0);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		} 
	
	/**
	 * Slides the game-mode list off to the right over 600, then hides it and messages handler.
	 */
	public void animateExitGameModes(final Handler handler) {
		
		
		
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(lv_gamemodes, "translationX", new float[] { 0, getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() });
		transAnim.setDuration(600);
	
		transAnim.setInterpolator(new AnticipateInterpolator());
		transAnim.start();
		transAnim.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// GONE after the slide, so the off-screen list takes no layout space and no taps.
				lv_gamemodes.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		
	}
	
	/**
	 * Same as animateExitGameModes, except the list leaves to the left, matching returnToMainMenu
	 * where the buttons then come back from the right.
	 */
	public void animateExitGameModesReverse(final Handler handler) {
		
		
		
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(lv_gamemodes, "translationX", new float[] { 0, -getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() });
		transAnim.setDuration(600);
	
		transAnim.setInterpolator(new AnticipateInterpolator());
		transAnim.start();
		transAnim.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				lv_gamemodes.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		
	}
	

    @Override
    public void onClick(View view) {
        // Only the five ids wired in onCreateView reach here; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.play_button:
            	// The flag is set at the click, before the slide-out, so the host sees the games
            	// view as showing during both transitions.
            	mListener.setIsShowingGames(true);
            	// new Handler() binds to this thread's Looper; onClick runs on the UI thread, so
            	// animateListView also runs there once the last button has left.
            	animateExit(new Handler() {
            		@Override
            		public void handleMessage(Message msg) {
            			animateListView();
            		}
            	});
                break;
            case R.id.show_achievements_button:
            	// This and the later cases log a Screen event named for the button before calling
            	// the host, with label and value left null.
            	EasyTracker.getTracker().sendEvent("Screen", "Achievements", null, null);
                mListener.onShowAchievementsRequested();
                break;
            case R.id.show_leaderboards_button:
            	EasyTracker.getTracker().sendEvent("Screen", "Leaderboards", null, null);
                mListener.onShowLeaderboardsRequested();
                break;
            case R.id.sign_in_button:
            	EasyTracker.getTracker().sendEvent("Screen", "Sign In", null, null);
                mListener.onSignInButtonClicked();
                break;
            case R.id.sign_out_button:
            	EasyTracker.getTracker().sendEvent("Screen", "Sign Out", null, null);
                // Swaps the buttons here rather than waiting on the host, so the menu shows
                // signed-out straight away.
                signIn.setVisibility(View.VISIBLE);
                signOut.setVisibility(View.GONE);
                mListener.onSignOutButtonClicked();
                break;
        }
    }
    
    /**
     * Shows the game-mode list in two layers: a per-row layout animation and a slide of the whole
     * list in from the left.
     */
    private void animateListView() {
    	// true makes the alpha and translate parts share the set's interpolator.
    	AnimationSet set = new AnimationSet(true);

    	Animation animation = new AlphaAnimation(0.0f, 1.0f);
    	animation.setDuration(50);
    	set.addAnimation(animation);

    	// Each row starts one of its own heights above its slot (-1.0 relative to self) and drops
    	// into place over 100, fading in during the first 50.
    	animation = new TranslateAnimation(
    	    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
    	    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
    	);
    	animation.setDuration(100);
    	set.addAnimation(animation);

    	// A delay of 0.5 starts each row half the set's duration after the previous one, so the
    	// rows cascade rather than moving together.
    	LayoutAnimationController controller =
    	    new LayoutAnimationController(set, 0.5f);
    	
    	lv_gamemodes.setVisibility(View.VISIBLE);
    	// INVISIBLE, not GONE, keeps the hidden buttons' space in the layout;
    	// animateEntranceReverse shows them again.
    	ll_menu.setVisibility(View.INVISIBLE);
    	
        lv_gamemodes.setLayoutAnimation(controller);
       
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(lv_gamemodes, "translationX", new float[] { -getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(), 0 });
		transAnim.setDuration(600);
	
		transAnim.setInterpolator(new OvershootInterpolator());
		transAnim.start();
		
		// Turns the list back on after the item click below turned it off; a disabled ListView
		// ignores taps.
		lv_gamemodes.setEnabled(true);
		
		// Replaced on each call, so only the latest listener is attached.
		lv_gamemodes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(final AdapterView<?> parent, View view, final int position,
					long id) {
				
				
				// Disabled first, so further taps during the 600 slide-out cannot start a second
				// game.
				lv_gamemodes.setEnabled(false);
				animateExitGameModes(new Handler() {
					@Override
					public void handleMessage(Message msg) {

						// Reads the item only after the list has left the screen. parent and
						// position are final so the handler can capture them.
						GameMode g = (GameMode) parent.getItemAtPosition(position);
						// false marks a fresh start rather than a retry.
						mListener.onStartGameRequested(g.getGameMode(), false);
						mListener.setIsShowingGames(false);
					}
				});
			}
		});
    }
	
	/**
	 * Also reruns the entrance slide, so the buttons come in again from the left whenever this is
	 * called.
	 */
	public void onSignInSucceeded() {
			signIn.setVisibility(View.GONE);
			signOut.setVisibility(View.VISIBLE);
			this.animateEntrance();
	}
	/**
	 * Only swaps the buttons; no animation runs here.
	 */
	public void onSignInFailed() {
			signIn.setVisibility(View.VISIBLE);
			signOut.setVisibility(View.GONE);
			
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails at attach when the host does not implement Listener, so mListener is already set
		// when onCreateView calls it.
		if (!(activity instanceof Listener)) {
			throw new IllegalStateException("Activity must implement Listener interface");
		}

		// Hold on to this
		mListener = (Listener) activity;
	}

	public void returnToMainMenu() {
		animateExitGameModesReverse(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				animateEntranceReverse();
				
			}
		});
		
	}
	/**
	 * Same four views and durations as animateEntrance, but each starts one screen width to the
	 * right, where animateExit left it, so nothing jumps. ll_menu is shown first because
	 * animateListView made it INVISIBLE.
	 */
	private void animateEntranceReverse() {
		ll_menu.setVisibility(View.VISIBLE);
		
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(play, "translationX", new float[] { this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(), 0 });
		transAnim.setDuration(600);
		transAnim.setInterpolator(new OvershootInterpolator());
		transAnim.start();
		
		ObjectAnimator transAnim2 = ObjectAnimator.ofFloat(achievements, "translationX", new float[] { this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(), 0 });
		transAnim2.setDuration(900);
	
		transAnim2.setInterpolator(new OvershootInterpolator());
		transAnim2.setStartDelay(0);
		transAnim2.start();
		
		ObjectAnimator transAnim3 = ObjectAnimator.ofFloat(leaderboards, "translationX", new float[] { this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(), 0 });
		transAnim3.setDuration(1200);
	
		transAnim3.setInterpolator(new OvershootInterpolator());
		transAnim3.setStartDelay(0);
		transAnim3.start();
		
		ObjectAnimator transAnim4 = ObjectAnimator.ofFloat(ll_signin, "translationX", new float[] { this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(), 0 });
		transAnim4.setDuration(1500);
	
		transAnim4.setInterpolator(new OvershootInterpolator());
		transAnim4.setStartDelay(0);
		transAnim4.start();
		
		
		
	
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without its listener the cancelled turn starts no other, on this view or the next one.
		ViewPropertyAnimator.animate(iv_logo).setListener(null).cancel();
	}
}
