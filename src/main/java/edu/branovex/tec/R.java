package edu.branovex.tec;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int delete=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int ic_menu_add=0x7f020002;
        public static final int icon=0x7f020003;
    }
    public static final class id {
        public static final int DeleteButton=0x7f070026;
        public static final int DeployButton=0x7f070024;
        public static final int LinearLayout1=0x7f07000c;
        public static final int RefreshButton=0x7f070028;
        public static final int RemoveButton=0x7f070025;
        public static final int TeamStatus=0x7f070027;
        public static final int activity_list=0x7f070002;
        public static final int activity_scroll=0x7f070001;
        public static final int activity_text=0x7f070000;
        public static final int activity_type=0x7f070012;
        public static final int add_activity=0x7f070003;
        public static final int add_connector=0x7f070006;
        public static final int button1=0x7f07000f;
        public static final int connector_list=0x7f070005;
        public static final int connector_text=0x7f070004;
        public static final int deviceListView=0x7f070010;
        public static final int device_button=0x7f07000d;
        public static final int input_header=0x7f07001b;
        public static final int input_text=0x7f07001c;
        public static final int label=0x7f070011;
        public static final int list=0x7f07000b;
        public static final int loc_header=0x7f070019;
        public static final int loc_text=0x7f07001a;
        public static final int location=0x7f070008;
        public static final int main_text=0x7f070018;
        public static final int menu_add_activity=0x7f07002b;
        public static final int menu_add_connector=0x7f07002c;
        public static final int menu_add_input=0x7f07002a;
        public static final int menu_add_output=0x7f070029;
        public static final int menu_add_team=0x7f07002d;
        public static final int name=0x7f070014;
        public static final int name_header=0x7f070017;
        public static final int ok=0x7f070015;
        public static final int output_header=0x7f07001d;
        public static final int output_text=0x7f07001e;
        public static final int player=0x7f070013;
        public static final int playerListView=0x7f070016;
        public static final int question=0x7f070007;
        public static final int scroll=0x7f07000a;
        public static final int spinnerFromActivity=0x7f070020;
        public static final int spinnerFromEvent=0x7f070021;
        public static final int spinnerToActivity=0x7f070022;
        public static final int spinnerToEvent=0x7f070023;
        public static final int teamName=0x7f07001f;
        public static final int team_button=0x7f07000e;
        public static final int text=0x7f070009;
        public static final int view_team=0x7f07002e;
    }
    public static final class layout {
        public static final int activity_list=0x7f030000;
        public static final int activity_search=0x7f030001;
        public static final int activity_search_activity_types=0x7f030002;
        public static final int activity_search_players=0x7f030003;
        public static final int device_or_team=0x7f030004;
        public static final int devlice_list=0x7f030005;
        public static final int list_item=0x7f030006;
        public static final int main=0x7f030007;
        public static final int new_activity=0x7f030008;
        public static final int new_team=0x7f030009;
        public static final int player_list=0x7f03000a;
        public static final int view_activity=0x7f03000b;
        public static final int view_connection=0x7f03000c;
        public static final int view_team=0x7f03000d;
        public static final int view_team_activities=0x7f03000e;
        public static final int view_team_connectors=0x7f03000f;
        public static final int view_team_controls=0x7f030010;
    }
    public static final class menu {
        public static final int activity_options_menu=0x7f060000;
        public static final int team_activities_options_menu=0x7f060001;
        public static final int team_connectors_options_menu=0x7f060002;
        public static final int team_list_options_menu=0x7f060003;
    }
    public static final class string {
        public static final int activity_search_activity_types=0x7f040017;
        public static final int activity_search_players=0x7f040018;
        public static final int activity_sheet=0x7f040008;
        public static final int add_connection=0x7f040009;
        public static final int add_new_device=0x7f040013;
        public static final int app_name=0x7f040000;
        public static final int bundle_activity_start_point=0x7f040019;
        public static final int bundle_url=0x7f04000a;
        public static final int delete_team=0x7f040005;
        public static final int deploy_team=0x7f040003;
        public static final int device_list=0x7f040014;
        public static final int device_list_help=0x7f04000f;
        public static final int device_management=0x7f040011;
        public static final int help_font_size=0x7f040016;
        public static final int home=0x7f040001;
        public static final int menu_delete=0x7f04001d;
        public static final int menu_deploy=0x7f04001c;
        public static final int menu_stop=0x7f04001e;
        public static final int player_list=0x7f040015;
        public static final int player_list_help=0x7f040010;
        public static final int refresh_team=0x7f040007;
        public static final int remove_team=0x7f040004;
        public static final int show_player_status=0x7f040006;
        public static final int team_list_help=0x7f04000e;
        public static final int team_management=0x7f040012;
        public static final int view_connector=0x7f04001b;
        public static final int view_locations=0x7f04001a;
        public static final int view_team=0x7f040002;
        public static final int view_team_activities=0x7f04000b;
        public static final int view_team_connectors=0x7f04000c;
        public static final int view_team_controls=0x7f04000d;
    }
    public static final class style {
        public static final int help_text=0x7f050000;
    }
}
