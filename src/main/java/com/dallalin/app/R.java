package com.dallalin.app;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int bg_alt = 2131034145;
        public static int bg_light = 2131034146;
        public static int bottom_nav_tint = 2131034147;
        public static int brand_blue = 2131034148;
        public static int brand_dark = 2131034149;
        public static int brand_purple = 2131034150;
        public static int green = 2131034211;
        public static int line = 2131034214;
        public static int muted = 2131034869;
        public static int muted_2 = 2131034870;
        public static int orange = 2131034873;
        public static int red = 2131034882;
        public static int white = 2131034897;
    }

    public static final class drawable {
        private drawable() {}

        public static int badge_discount = 2131165305;
        public static int badge_new = 2131165306;
        public static int badge_used = 2131165307;
        public static int bg_card = 2131165308;
        public static int bg_chip = 2131165309;
        public static int bg_message_error = 2131165310;
        public static int bg_message_success = 2131165311;
        public static int bg_thumb = 2131165312;
        public static int ic_back = 2131165327;
        public static int ic_contact = 2131165336;
        public static int ic_event = 2131165337;
        public static int ic_home = 2131165338;
        public static int ic_placeholder_image = 2131165347;
        public static int ic_search = 2131165348;
        public static int ic_shop = 2131165350;
        public static int splash_background = 2131165424;
    }

    public static final class id {
        private id() {}

        public static int actionBar = 2131230768;
        public static int badgeCondition = 2131230808;
        public static int badgeDiscount = 2131230809;
        public static int bottomNav = 2131230817;
        public static int btnCall = 2131230822;
        public static int btnCallContact = 2131230823;
        public static int btnCallHero = 2131230824;
        public static int btnDataRecovery = 2131230825;
        public static int btnDataRecoveryContact = 2131230826;
        public static int btnFacebook = 2131230827;
        public static int btnInstagram = 2131230828;
        public static int btnMsOffice = 2131230829;
        public static int btnMsOfficeContact = 2131230830;
        public static int btnSubmitBooking = 2131230831;
        public static int btnWhatsApp = 2131230832;
        public static int btnWhatsAppContact = 2131230833;
        public static int btnWhatsAppHero = 2131230834;
        public static int cardAccessories = 2131230839;
        public static int cardDesktops = 2131230840;
        public static int cardLaptops = 2131230841;
        public static int categoryRow = 2131230843;
        public static int chipAccessories = 2131230854;
        public static int chipAll = 2131230855;
        public static int chipConditionAll = 2131230856;
        public static int chipConditionNew = 2131230857;
        public static int chipConditionUsed = 2131230858;
        public static int chipDesktops = 2131230859;
        public static int chipGroupCategory = 2131230860;
        public static int chipGroupCondition = 2131230861;
        public static int chipLaptops = 2131230862;
        public static int dropdownServiceType = 2131230915;
        public static int fragmentContainer = 2131230948;
        public static int imgGallery = 2131230974;
        public static int imgProduct = 2131230975;
        public static int inputDate = 2131230980;
        public static int inputEmail = 2131230981;
        public static int inputMessage = 2131230982;
        public static int inputName = 2131230983;
        public static int inputPhone = 2131230984;
        public static int inputSearch = 2131230985;
        public static int nav_contact = 2131231063;
        public static int nav_home = 2131231064;
        public static int nav_service = 2131231065;
        public static int nav_shop = 2131231066;
        public static int pagerGallery = 2131231106;
        public static int progressBooking = 2131231122;
        public static int progressCategory = 2131231123;
        public static int progressDetail = 2131231124;
        public static int progressHome = 2131231125;
        public static int recyclerFeatured = 2131231131;
        public static int recyclerProducts = 2131231132;
        public static int scrollDetail = 2131231147;
        public static int specsContainer = 2131231182;
        public static int swipeRefresh = 2131231204;
        public static int swipeRefreshCategory = 2131231205;
        public static int swipeRefreshContact = 2131231206;
        public static int toolbar = 2131231242;
        public static int txtAddress = 2131231257;
        public static int txtBookingMessage = 2131231258;
        public static int txtBusinessName = 2131231259;
        public static int txtCategory = 2131231260;
        public static int txtCategoryEmpty = 2131231261;
        public static int txtContactName = 2131231262;
        public static int txtContactTagline = 2131231263;
        public static int txtDescription = 2131231264;
        public static int txtDetailError = 2131231265;
        public static int txtEyebrow = 2131231266;
        public static int txtFeaturedHeader = 2131231267;
        public static int txtHomeError = 2131231268;
        public static int txtImageCounter = 2131231269;
        public static int txtName = 2131231270;
        public static int txtOldPrice = 2131231271;
        public static int txtPhone = 2131231272;
        public static int txtPrice = 2131231273;
        public static int txtTagline = 2131231274;
        public static int txtWarranty = 2131231275;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427356;
        public static int activity_product_detail = 2131427357;
        public static int fragment_book_service = 2131427374;
        public static int fragment_category = 2131427375;
        public static int fragment_contact = 2131427376;
        public static int fragment_home = 2131427377;
        public static int item_gallery_image = 2131427380;
        public static int item_product = 2131427381;
    }

    public static final class menu {
        private menu() {}

        public static int bottom_nav_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }

    public static final class string {
        private string() {}

        public static int all_brands = 2131755035;
        public static int all_categories = 2131755036;
        public static int api_base_url = 2131755038;
        public static int app_name = 2131755039;
        public static int book_service_subtitle = 2131755041;
        public static int book_service_title = 2131755042;
        public static int booking_error_fields = 2131755043;
        public static int booking_success = 2131755044;
        public static int buy_ms_office = 2131755051;
        public static int call_to_book = 2131755059;
        public static int call_us = 2131755060;
        public static int data_recovery = 2131755065;
        public static int enquire_whatsapp = 2131755066;
        public static int error_generic = 2131755068;
        public static int error_network = 2131755070;
        public static int field_date = 2131755074;
        public static int field_email = 2131755075;
        public static int field_message = 2131755076;
        public static int field_name = 2131755077;
        public static int field_phone = 2131755078;
        public static int field_service_type = 2131755079;
        public static int loading = 2131755083;
        public static int nav_contact = 2131755184;
        public static int nav_home = 2131755185;
        public static int nav_service = 2131755186;
        public static int nav_shop = 2131755187;
        public static int new_only = 2131755188;
        public static int no_products = 2131755189;
        public static int retry = 2131755195;
        public static int search_hint = 2131755196;
        public static int submit_request = 2131755204;
        public static int used_only = 2131755205;
        public static int visit_us = 2131755206;
        public static int whatsapp_us = 2131755207;
    }

    public static final class style {
        private style() {}

        public static int PillButton = 2131820854;
        public static int PillButton_Ghost = 2131820855;
        public static int Theme_SamIT = 2131821174;
        public static int Theme_SamIT_Splash = 2131821175;
    }
}
