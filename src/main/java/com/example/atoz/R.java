package com.example.atoz;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int white = 2131034897;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;

        private dimen() {}
    }

    public static final class drawable {
        public static int atoz = 2131165304;
        public static int clear_shape = 2131165315;
        public static int clear_shape_super_thin = 2131165316;
        public static int clear_shape_thin = 2131165317;
        public static int database = 2131165337;
        public static int edit_text_shadow = 2131165343;
        public static int ic_add_a_photo = 2131165346;
        public static int ic_baseline_account_circle_24 = 2131165348;
        public static int ic_broken_image = 2131165349;
        public static int ic_dashboard_black_24dp = 2131165358;
        public static int ic_home_black_24dp = 2131165359;
        public static int ic_launcher_background = 2131165361;
        public static int ic_launcher_foreground = 2131165362;
        public static int ic_notifications_black_24dp = 2131165370;
        public static int ic_remove = 2131165371;
        public static int lock = 2131165374;
        public static int manual_book = 2131165386;
        public static int outline_send_24 = 2131165448;
        public static int person_icon = 2131165449;
        public static int public_chat = 2131165450;
        public static int public_chat_globe = 2131165451;
        public static int public_globe = 2131165452;
        public static int rounded_message_blue = 2131165453;
        public static int rounded_message_blue_thin = 2131165454;
        public static int rounded_message_green = 2131165455;
        public static int rounded_message_red = 2131165456;
        public static int rounded_message_yellow = 2131165457;
        public static int rounded_message_yellow_thin = 2131165458;
        public static int search = 2131165459;
        public static int setting = 2131165460;
        public static int star_0 = 2131165461;
        public static int star_1 = 2131165462;
        public static int star_2 = 2131165463;
        public static int star_3 = 2131165464;
        public static int star_4 = 2131165465;
        public static int web = 2131165469;
        public static int wifi = 2131165470;

        private drawable() {}
    }

    public static final class id {
        public static int action_language = 2131230783;
        public static int action_logout = 2131230784;
        public static int action_settings = 2131230790;
        public static int action_trash = 2131230792;
        public static int btnCancelRestart = 2131230828;
        public static int btnChat = 2131230829;
        public static int btnCopy = 2131230830;
        public static int btnData = 2131230831;
        public static int btnDataList = 2131231340;
        public static int btnDetail = 2131230832;
        public static int btnDeviceList = 2131230833;
        public static int btnEdit = 2131230834;
        public static int btnLog = 2131230835;
        public static int btnLogin = 2131230836;
        public static int btnMainMenu = 2131230837;
        public static int btnMap = 2131230838;
        public static int btnNote = 2131230839;
        public static int btnPost = 2131230840;
        public static int btnProfile = 2131230841;
        public static int btnRegister = 2131230842;
        public static int btnRestart = 2131230843;
        public static int btnSave = 2131230844;
        public static int btnSent = 2131230845;
        public static int cardView = 2131230850;
        public static int cardView2 = 2131230851;
        public static int cardViewHome1 = 2131230852;
        public static int card_view = 2131230853;
        public static int constraint = 2131230875;
        public static int container = 2131230876;
        public static int edCategory = 2131230923;
        public static int edContent = 2131230924;
        public static int edDeviceAddress = 2131230925;
        public static int edDeviceId = 2131230926;
        public static int edDeviceIdPln = 2131230927;
        public static int edDeviceLangitude = 2131230928;
        public static int edDeviceLongitude = 2131230929;
        public static int edDeviceName = 2131230930;
        public static int edEmail = 2131230931;
        public static int edName = 2131230932;
        public static int edPassword = 2131230933;
        public static int edTitle = 2131230934;
        public static int imageView = 2131230991;
        public static int imageView2 = 2131230992;
        public static int img_item_photo = 2131230993;
        public static int img_item_star = 2131230994;
        public static int ivDataSensor = 2131231003;
        public static int ivDeviceImage = 2131231004;
        public static int ivMessenger = 2131231005;
        public static int main = 2131231022;
        public static int main2 = 2131231023;
        public static int map = 2131231024;
        public static int miCompose = 2131231051;
        public static int miProfile = 2131231052;
        public static int mobile_navigation = 2131231055;
        public static int nav_host_fragment_activity_data_list = 2131231088;
        public static int nav_view = 2131231090;
        public static int navigation_dashboard = 2131231097;
        public static int navigation_home = 2131231099;
        public static int navigation_notifications = 2131231100;
        public static int progressBar = 2131231147;
        public static int rvChatMessage = 2131231162;
        public static int rvDataSensor = 2131231163;
        public static int rvListDevice = 2131231164;
        public static int rv_content = 2131231165;
        public static int swiperefresh_items = 2131231230;
        public static int swiperefresh_items_fragment_home = 2131231231;
        public static int textView = 2131231254;
        public static int textView10 = 2131231255;
        public static int textView11 = 2131231256;
        public static int textView12 = 2131231257;
        public static int textView13 = 2131231258;
        public static int textView14 = 2131231259;
        public static int textView15 = 2131231260;
        public static int textView16 = 2131231261;
        public static int textView17 = 2131231262;
        public static int textView18 = 2131231263;
        public static int textView19 = 2131231264;
        public static int textView2 = 2131231265;
        public static int textView20 = 2131231266;
        public static int textView21 = 2131231267;
        public static int textView22 = 2131231268;
        public static int textView23 = 2131231269;
        public static int textView24 = 2131231270;
        public static int textView25 = 2131231271;
        public static int textView3 = 2131231272;
        public static int textView4 = 2131231273;
        public static int textView5 = 2131231274;
        public static int textView6 = 2131231275;
        public static int textView7 = 2131231276;
        public static int textView8 = 2131231277;
        public static int textView9 = 2131231278;
        public static int textViewListCounter = 2131231279;
        public static int text_dashboard = 2131231280;
        public static int text_home = 2131231281;
        public static int text_notifications = 2131231285;
        public static int tvCategory = 2131231311;
        public static int tvContent = 2131231312;
        public static int tvContentSize = 2131231313;
        public static int tvCreator = 2131231314;
        public static int tvData1 = 2131231315;
        public static int tvData2 = 2131231316;
        public static int tvData3 = 2131231317;
        public static int tvData4 = 2131231318;
        public static int tvDate = 2131231319;
        public static int tvDeviceId = 2131231320;
        public static int tvDeviceName = 2131231321;
        public static int tvLastSeen = 2131231322;
        public static int tvLinkStatus = 2131231323;
        public static int tvLogin = 2131231324;
        public static int tvMainMenu = 2131231325;
        public static int tvMessage = 2131231326;
        public static int tvMessenger = 2131231327;
        public static int tvRegister = 2131231328;
        public static int tvResponseStatus = 2131231329;
        public static int tvTimestamp = 2131231330;
        public static int tvTitle = 2131231331;
        public static int tvTitleDeviceName = 2131231332;
        public static int tvValueDeviceAddress = 2131231333;
        public static int tvValueDeviceId = 2131231334;
        public static int tvValueDeviceLastSeen = 2131231335;
        public static int tvValueDeviceLat = 2131231336;
        public static int tvValueDeviceLon = 2131231337;
        public static int tvValueDeviceName = 2131231338;
        public static int tvValueDeviceResponseStatus = 2131231339;

        private id() {}
    }

    public static final class layout {
        public static int activity_chat = 2131427356;
        public static int activity_content_detail = 2131427357;
        public static int activity_data = 2131427358;
        public static int activity_data_list = 2131427359;
        public static int activity_device = 2131427360;
        public static int activity_device_detail = 2131427361;
        public static int activity_home = 2131427362;
        public static int activity_login = 2131427363;
        public static int activity_main = 2131427364;
        public static int activity_maps = 2131427365;
        public static int activity_post_content = 2131427366;
        public static int activity_register = 2131427367;
        public static int activity_splash = 2131427368;
        public static int fragment_dashboard = 2131427385;
        public static int fragment_home = 2131427386;
        public static int fragment_notifications = 2131427387;
        public static int item_row_content = 2131427390;
        public static int item_row_data_sensor = 2131427391;
        public static int item_row_device = 2131427392;
        public static int item_row_message = 2131427393;

        private layout() {}
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;
        public static int main = 2131558401;
        public static int menu_main = 2131558402;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {}
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;

        private navigation() {}
    }

    public static final class string {
        public static int action_language = 2131820571;
        public static int action_logout = 2131820572;
        public static int action_settings = 2131820573;
        public static int app_name = 2131820575;
        public static int title_activity_data_list = 2131820735;
        public static int title_activity_maps = 2131820736;
        public static int title_dashboard = 2131820737;
        public static int title_home = 2131820738;
        public static int title_list = 2131820739;
        public static int title_map = 2131820740;
        public static int title_notifications = 2131820741;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_Atoz = 2131886169;
        public static int Theme_Atoz = 2131886626;
        public static int Theme_Atoz_NoActionBar = 2131886627;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {}
    }
}
