package android.support.transition;

public final class r
{
	public static final class id
	{
		public static final int action_container = 2131755318;
		public static final int action_divider = 2131755325;
		public static final int action_image = 2131755319;
		public static final int action_text = 2131755320;
		public static final int actions = 2131755334;
		public static final int async = 2131755092;
		public static final int blocking = 2131755093;
		public static final int chronometer = 2131755330;
		public static final int forever = 2131755094;
		public static final int ghost_view = 2131755013;
		public static final int icon = 2131755153;
		public static final int icon_group = 2131755335;
		public static final int info = 2131755331;
		public static final int italic = 2131755095;
		public static final int line1 = 2131755016;
		public static final int line3 = 2131755017;
		public static final int normal = 2131755050;
		public static final int notification_background = 2131755332;
		public static final int notification_main_column = 2131755327;
		public static final int notification_main_column_container = 2131755326;
		public static final int parent_matrix = 2131755019;
		public static final int right_icon = 2131755333;
		public static final int right_side = 2131755328;
		public static final int save_image_matrix = 2131755022;
		public static final int save_non_transition_alpha;
		public static final int save_scale_type = 2131755024;
		public static final int tag_transition_group = 2131755026;
		public static final int text = 2131755027;
		public static final int text2 = 2131755028;
		public static final int time = 2131755329;
		public static final int title = 2131755031;
		public static final int transition_current_scene;
		public static final int transition_layout_save;
		public static final int transition_position = 2131755034;
		public static final int transition_scene_layoutid_cache = 2131755035;
		public static final int transition_transform = 2131755036;
		
		static {
			save_non_transition_alpha = 2131755023;
			transition_current_scene = 2131755032;
			transition_layout_save = 2131755033;
		}
	}
	
}
