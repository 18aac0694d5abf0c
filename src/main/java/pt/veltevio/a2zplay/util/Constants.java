/*
 * Gathers the keys that name achievements and leaderboards on the games service into three enums.
 * Each constant carries its key as a public final string. Plain achievements, incremental
 * achievements and leaderboards are separate enum types, so a constant of one kind can't be passed
 * where another kind is expected.
 */
package pt.veltevio.a2zplay.util;

/**
 * Achievements and leaderboards, each with its id on the games service.
 */
public final class Constants {

	/**
	 * Private, so the class can't be instantiated from outside and serves only to hold its nested
	 * enums.
	 */
	private Constants() {
	}

	public enum Achievement {
		EXPLORER("achievement_explorer"),
		KINKY_STROKER("achievement_kinky_stroker"),
		OVERSLEPT("achievement_overslept"),
		ME_THREE("achievement_me_three"),
		ROCK_ALL_NIGHT_AND_PARTY_EVERYDAY("achievement_rock_all_night_and_party_everyday"),
		BEING_NORMAL("achievement_being_normal"),
		NORMAL_MASTER("achievement_normal_master"),
		Z2A("achievement_z2a"),
		HARD_MASTER("achievement_hard_master"),
		BLIND_FOLDED("achievement_blind_folded"),
		BLIND_MASTER("achievement_blind_master"),
		AFTER_PARTY("achievement_after_party"),
		DISCO_MASTER("achievement_disco_master"),
		LIBRARIAN("achievement_librarian"),
		PARTY_BOY_GIRL("achievement_party_boy_girl"),
		KRIS_KROSS("achievement_kris_kross"),
		SHUFFLE_MASTER("achievement_shuffle_master"),
		LIVE_LONG_AND_PROSPER("achievement_live_long_and_prosper"),
		GEEK_MASTER("achievement_geek_master"),
		NUMBERPHILE("achievement_numberphile"),
		DIGITAL_MASTER("achievement_digital_master");

		/**
		 * Code outside uses the key, not the constant's name. The tests look for keys such as
		 * achievement_explorer in the logged unlock messages.
		 */
		public final String key;

		Achievement(String key) {
			this.key = key;
		}
	}

	/**
	 * Incremental achievements are kept in a type of their own, apart from the plain ones above.
	 */
	public enum IncrementalAchievement {
		STARTING_TO_KEYSTROKE("achievement_starting_to_keystroke"),
		LOVES_TO_KEYSTROKE("achievement_loves_to_keystroke"),
		MASTER_KEYSTROKER("achievement_master_keystroker");

		public final String key;

		IncrementalAchievement(String key) {
			this.key = key;
		}
	}

	/**
	 * One leaderboard for each of the seven modes that the play list shows.
	 */
	public enum Ranking {
		NORMAL_MODE("leaderboard_normal_mode"),
		HARD_MODE("leaderboard_hard_mode"),
		BLIND_MODE("leaderboard_blind_mode"),
		DISCO_MODE("leaderboard_disco_mode"),
		SHUFFLE_MODE("leaderboard_shuffle_mode"),
		GEEK_MODE("leaderboard_geek_mode"),
		DIGITAL_MODE("leaderboard_digital_mode");

		public final String key;

		Ranking(String key) {
			this.key = key;
		}
	}
}
