/*
 * Holds the app's display text and lookup tables as public static fields with no methods, so
 * callers read them directly, for example CalendarStrings.okLabel. Most values are written as
 * Unicode escapes, and a few are plain ASCII. The four String arrays each hold twelve entries and
 * are read by index. No field is final and arrays are not copied on read, so an assignment or
 * element write anywhere changes what every later reader sees for the rest of the process.
 */
package com.elrovik.banglacalendar.bengalipanjika.helperClass;

/**
 * Bengali string resources for the calendar application.
 * <p>
 * This class contains user-facing strings including labels, messages,
 * zodiac data and astrological terminology used throughout the application.
 */
public final class CalendarStrings {

    /**
     * This value and startTimeLabel end with a space inside the literal, so text appended straight
     * after them is already separated; removing the space makes the next word run into the label.
     */
    public static String endTimeLabel = "\u09b6\u09c7\u09b7 \u09b8\u09ae\u09af\u09bc ";
    public static String startTimeLabel = "\u09b8\u09ae\u09af\u09bc \u09b6\u09c1\u09b0\u09c1 ";
    /**
     * Its escapes match choghoriaName's exactly except for the trailing space, so String.equals
     * between the two returns false; pick the variant that matches how the text is joined.
     */
    public static String choghoriaLabel = "\u099a\u09cc\u0998\u09dc\u09bf\u09df\u09be ";
    public static String choghoriaName = "\u099a\u09cc\u0998\u09dc\u09bf\u09df\u09be";
    /**
     * Shares its first five escapes with chaturthiLabel, which adds one more character, so they
     * are distinct keys and not interchangeable.
     */
    public static String chaturthaLabel = "\u099a\u09a4\u09c1\u09b0\u09cd\u09a5";
    /**
     * This is the first of six labels held as plain Latin-script text rather than escapes;
     * kaalLabel, labhLabel, rogLabel, shubhLabel and udvegLabel are the others.
     */
    public static String amritLabel = "Amrit";
    public static String confirmDeleteNoteMessage = "\u0986\u09aa\u09a8\u09bf \u09b8\u09a4\u09cd\u09af\u09bf\u0987 \u098f\u0987 \u09a8\u09cb\u099f \u09ae\u09c1\u099b\u09c7 \u09a6\u09bf\u09a4\u09c7 \u099a\u09be\u09a8?";
    public static String noteDeletedMessage = "\u09a8\u09cb\u099f \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7";
    /**
     * removeNoteLabel holds the same escapes, so the two read alike on screen but must be edited
     * separately.
     */
    public static String deleteNoteLabel = "\u09a8\u09cb\u099f \u09ae\u09c1\u099b\u09c1\u09a8";
    /**
     * Ends with three ASCII periods rather than a single ellipsis character, as do several other
     * messages; fillAllFieldsMessage and noteAddedMessage also put a space before the dots.
     */
    public static String noNotesMessage = "\u0986\u09aa\u09a8\u09bf \u098f\u0996\u09a8\u0993 \u0995\u09cb\u09a8 \u09a8\u09cb\u099f \u0986\u099b\u09c7...";
    public static String fillAllFieldsMessage = "\u09b8\u09ac \u0995\u09cd\u09b7\u09c7\u09a4\u09cd\u09b0 \u0987\u09a8\u09aa\u09c1\u099f \u0995\u09b0\u09c1\u09a8 ...";
    public static String kaalLabel = "Kaal";
    public static String labhLabel = "Labh";
    public static String loadingZodiacDataMessage = "\u09b0\u09be\u09b6\u09bf \u09a1\u09c7\u099f\u09be \u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7...";
    public static String noteAddedMessage = "\u09a8\u09cb\u099f \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7 ...";
    public static String goodLabel = "\u09ad\u09be\u09b2";
    public static String pleaseWaitMessage = "\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9\u09aa\u09c2\u09b0\u09cd\u09ac\u0995 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8...";
    public static String rogLabel = "Rog";
    public static String shubhLabel = "Shubh";
    public static String udvegLabel = "Udveg";
    public static String newMoonLabel = "\u09a8\u09a4\u09c1\u09a8 \u099a\u09be\u0981\u09a6";
    public static String todayNewMoonLabel = "\u0986\u099c \u09a8\u09a4\u09c1\u09a8 \u099a\u09be\u0981\u09a6";
    /**
     * Kept in ASCII like the six labels starting at amritLabel, unlike its escaped neighbours.
     */
    public static String calendarWord = "Calendar";
    /**
     * The id query parameter equals this file's package name, so the value must be edited by hand
     * if the application id changes.
     */
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.elrovik.banglacalendar.bengalipanjika";
    public static String ashtamiLabel = "\u0985\u09b7\u09cd\u099f\u09ae\u09c0";
    public static String panjikaLabel = "\u09aa\u09be\u0981\u099c\u09bf";
    public static String moonsetLabel = "\u099a\u09a8\u09cd\u09a6\u09cd\u09b0\u09be\u09b8\u09cd\u099f";
    public static String moonriseLabel = "\u099a\u09a8\u09cd\u09a6\u09cd\u09b0\u09cb\u09a6\u09af\u09bc";
    public static String chaturdashiLabel = "\u099a\u09a4\u09c1\u09b0\u09cd\u09a6\u09b6\u09c0 ";
    public static String chaturthiLabel = "\u099a\u09a4\u09c1\u09b0\u09cd\u09a5\u09c0";
    public static String todayThirtyThreeLabel = "\u0986\u099c \u09a4\u09c7\u09a4\u09cd\u09b0\u09bf\u09b6";
    /**
     * Holds twenty colour strings, valid indexes 0 to 19. Nine use six hex digits and eleven use
     * eight; under the #AARRGGBB convention every eight-digit entry starts with ff and is fully
     * opaque. #ffedc0 has only six digits, so its ff is the red channel, not alpha.
     */
    public static String[] colorHexCodes = {
            "#b53f41", "#da0c0f", "#9f3034", "#7b4d4d", "#ffbc40",
            "#d9d9d9", "#ff00796b", "#ff00695c", "#ff3367d6",
            "#ff2a56c6", "#ff303f9f", "#ff283593", "#ff7b1fa2",
            "#ff6a1b9a", "#ffc2185b", "#ffad1457",
            "#ffc53929", "#ffedc0", "#ffffff", "#000000"};
    /**
     * The labels from here down are single escaped strings with no trailing space unless one
     * appears inside the quotes, as in dwadashiLabel and dwitiyaLabel.
     */
    public static String contactUsLabel = "\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09b0\u09c1\u09a8";
    public static String currentChoghoriaLabel = "\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u099a\u09cc\u0998\u09dc\u09bf\u09df\u09be";
    public static String dailyNewspaperLabel = "\u09a6\u09c8\u09a8\u09bf\u0995 \u09aa\u09a4\u09cd\u09b0\u09bf\u0995\u09be";
    public static String dashamiLabel = "\u09a6\u09b6\u09ae\u09c0";
    public static String upperLabel = "\u0989\u09aa\u09b0";
    public static String dayChoghoriaLabel = "\u09a6\u09bf\u09a8 \u099a\u09cc\u0998\u09dc\u09bf\u09df\u09be";
    public static String removeNoteLabel = "\u09a8\u09cb\u099f \u09ae\u09c1\u099b\u09c1\u09a8";
    public static String dayLabel = "\u09a6\u09bf\u09a8";
    public static String donateLabel = "\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09a6\u09be\u09a8 \u0995\u09b0\u09c1\u09a8";
    public static String dwadashiLabel = "\u09a6\u09cd\u09ac\u09be\u09a6\u09b6\u09c0 ";
    public static String dwitiyaLabel = "\u09a6\u09cd\u09ac\u09bf\u09a4\u09c0\u09af\u09bc\u09be ";
    public static String secondKaranaLabel = "\u09a6\u09cd\u09ac\u09bf\u09a4\u09c0\u09af\u09bc \u0995\u09b0\u09a3";
    public static String editNoteLabel = "\u09a8\u09cb\u099f \u09b8\u09ae\u09cd\u09aa\u09be\u09a6\u09a8\u09be \u0995\u09b0\u09c1\u09a8";
    public static String eightS = "\u09ee";
    /**
     * Its escapes equal ekadashiName's plus a trailing space, the same pairing as choghoriaLabel
     * and choghoriaName.
     */
    public static String ekadashiLabel = "\u098f\u0995\u09be\u09a6\u09b6\u09c0 ";
    public static String todayOneDayMessage = "\u0986\u099c \u098f\u0995\u099f\u09bf \u09a6\u09bf\u09a8";
    public static String ekadashiName = "\u098f\u0995\u09be\u09a6\u09b6\u09c0";
    /**
     * Equals developerEmail wrapped in <u> tags, so the two must change together; a view that does
     * not parse HTML shows the tags as literal text.
     */
    public static String emailLinkHtml = "<u>contact@developer.example</u>";
    public static String developerEmail = "contact@developer.example";
    public static String noInternetMessage = "\u0995\u09cb\u09a8 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0985\u09cd\u09af\u09be\u0995\u09cd\u09b8\u09c7\u09b8 \u09a8\u09c7\u0987 \u09a1\u09c7\u099f\u09be \u09ac\u09be \u0993\u09af\u09bc\u09be\u0987\u09ab\u09be\u0987 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8 \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7";
    public static String noFestivalMessage = "\u0995\u09cb\u09a8 \u0989\u09a4\u09cd\u09b8\u09ac \u0986\u099b\u09c7";
    public static String fiveS = "\u09eb";
    public static String fourS = "\u09ea";
    public static String shukraName = "\u09b6\u09c1\u0995\u09cd\u09b0";
    public static String holidayLabel = "\u099b\u09c1\u099f\u09bf\u09b0 \u09a6\u09bf\u09a8";
    public static String krishnaLabel = "\u0995\u09c3\u09b7\u09cd\u09a3";
    public static String somName = "\u09b8\u09cb\u09ae";
    public static String monthlyLabel = "\u09ae\u09be\u09b8\u09bf\u0995";
    /**
     * Holds twelve entries with valid indexes 0 to 11. A one-based month number must be reduced by
     * one first: December as 12 would throw ArrayIndexOutOfBoundsException.
     */
    public static String[] bengaliMonthNames = {
            "\u099c\u09be\u09a8\u09c1\u09af\u09bc\u09be\u09b0\u09c0",
            "\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09af\u09bc\u09be\u09b0\u09bf", "\u09ae\u09be\u09b0\u09cd\u099a",
            "\u098f\u09aa\u09cd\u09b0\u09bf\u09b2", "\u09ae\u09c7", "\u099c\u09c1\u09a8",
            "\u099c\u09c1\u09b2\u09be\u0987", "\u0985\u0997\u09be\u09b8\u09cd\u099f",
            "\u09b8\u09c7\u09aa\u09cd\u099f\u09c7\u09ae\u09cd\u09ac\u09b0",
            "\u0985\u0995\u09cd\u099f\u09cb\u09ac\u09b0", "\u09a8\u09ad\u09c7\u09ae\u09cd\u09ac\u09b0",
            "\u09a1\u09bf\u09b8\u09c7\u09ae\u09cd\u09ac\u09b0"
    };
    public static String moonSignLabel = "\u099a\u09a8\u09cd\u09a6\u09cd\u09b0 \u09b0\u09be\u09b6\u09bf";
    /**
     * This and openNavigationDrawer are plain English, unlike the escaped labels around them.
     */
    public static String closeNavigationDrawer = "Close navigation drawer";
    public static String openNavigationDrawer = "Open navigation drawer";
    public static String nabamiLabel = "\u09a8\u09ac\u09ae\u09c0";
    public static String nakshatraLabel = "\u09a8\u0995\u09cd\u09b7\u09a4\u09cd\u09b0";
    /**
     * This and nightChoghoriaLabel share their last word's escapes with choghoriaName, so a search
     * for that sequence finds all of them.
     */
    public static String pabartiChoghoriaLabel = "\u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0 \u099a\u09cc\u0998\u09dc\u09bf\u09df\u09be";
    public static String nightChoghoriaLabel = "\u09b0\u09be\u09a4\u09cd\u09b0\u09bf \u099a\u09cc\u0998\u09dc\u09bf\u09df\u09be";
    public static String nineS = "\u09ef";
    public static String internetConnectionMessage = "\u0986\u09aa\u09a8\u09bf \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f\u09c7 \u09b8\u0982\u09af\u09c1\u0995\u09cd\u09a4 \u09a8\u09a8, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8";
    public static String todayOneNoteMessage = "\u0986\u099c \u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u099f\u09bf \u09a8\u09cb\u099f \u0986\u099b\u09c7";
    public static String detailedDescriptionLabel = "\u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u09ac\u09bf\u09ac\u09b0\u09a3";
    public static String noteLabel = "\u09a8\u09cb\u099f";
    public static String noteNameLabel = "\u09a8\u09be\u09ae \u09a8\u09cb\u099f";
    public static String malayalamNoteLabel = "\u0d15\u0d41\u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4d";
    public static String notificationSettingsLabel = "\u09ac\u09bf\u099c\u09cd\u099e\u09aa\u09cd\u09a4\u09bf \u09b8\u09c7\u099f\u09bf\u0982\u09b8";
    public static String oneS = "\u09e7";
    public static String todayPanjikaLabel = "\u0986\u099c\u0995\u09c7\u09b0 \u09aa\u099e\u09cd\u099c\u09bf\u0995\u09be";
    public static String panchamiLabel = "\u09aa\u099e\u09cd\u099a\u09ae\u09c0 ";
    public static String pakshaLabel = "\u09aa\u0995\u09cd\u09b7";
    public static String punamLabel = "\u09aa\u09c1\u09a8\u09ae";
    public static String firstKaranaLabel = "\u09aa\u09cd\u09b0\u09a5\u09ae \u0995\u09b0\u09a3";
    public static String pratipadaLabel = "\u09aa\u09cd\u09b0\u09a4\u09bf\u09aa\u09a6 ";
    public static String todayFullMoonLabel = "\u0986\u099c \u09aa\u09c2\u09b0\u09cd\u09a3 \u099a\u09be\u0981\u09a6";
    public static String parimanLabel = "\u09aa\u09b0\u09bf\u09ae\u09be\u09a3";
    public static String jatakLabel = "\u099c\u09be\u09a4\u0995";
    public static String todayHoroscopeLabel = "\u0986\u099c\u0995\u09c7\u09b0 \u099c\u09a8\u09cd\u09ae\u09aa\u09a4\u09cd\u09b0\u09bf\u0995\u09be";
    public static String[] rashiSyllables = {
            "(\u0905, \u0932, \u0908)", "(\u092c, \u0935, \u090a)", "(\u0915, \u091b, \u0918)",
            "(\u0921, \u0939)", "(\u092e, \u091f)", "(\u092a, \u0920, \u0923)",
            "(\u0930, \u0924)", "(\u0928, \u092f)", "(\u092d, \u0927, \u092b, \u0922)",
            "(\u0916, \u091c)", "(\u0917, \u0938, \u0936, \u0937)", "(\u0926, \u091a, \u0925, \u091d)"
    };
    /**
     * Index 0 is "Aries" and index 11 is "Pisces". When this array, zodiacBengaliNames and
     * rashiSyllables are read with one shared index, reordering any one of them requires the same
     * reordering in the others.
     */
    public static String[] zodiacEnglishNames = {
            "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius",
            "Capricorn", "Aquarius", "Pisces"
    };
    /**
     * Also holds twelve entries, so the same index range, 0 to 11, applies as for
     * zodiacEnglishNames.
     */
    public static String[] zodiacBengaliNames = {
            "\u09ae\u09c7\u09b7", "\u09ac\u09c3\u09b7\u09ad", "\u09ae\u09bf\u09a5\u09c1\u09a8",
            "\u0995\u09b0\u09cd\u0995\u099f", "\u09b8\u09bf\u0982\u09b9", "\u0995\u09a8\u09cd\u09af\u09be",
            "\u09a4\u09c1\u09b2\u09be", "\u09ac\u09c3\u09b6\u09cd\u099a\u09bf\u0995", "\u09a7\u09a8\u09c1",
            "\u09ae\u0995\u09b0", "\u0995\u09c1\u09ae\u09cd\u09ad", "\u09ae\u09c0\u09a8"
    };
    /**
     * Shorter than nightChoghoriaLabel, which begins with a different escape sequence, so neither
     * value can be built from the other.
     */
    public static String nightLabel = "\u09b0\u09be\u09a4";
    public static String saveNotePrompt = "\u09a8\u09cb\u099f \u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09a3 \u0995\u09b0\u09c1\u09a8";
    public static String shaniName = "\u09b6\u09a8\u09bf";
    public static String sevenS = "\u09ed";
    public static String inauspiciousMuhurtaLabel = "\u0985\u09b6\u09c1\u099a\u09bf \u09ae\u09c1\u09b9\u09c1\u09b0\u09be\u09a4";
    public static String additionalInfoLabel = "\u0985\u09a4\u09bf\u09b0\u09bf\u0995\u09cd\u09a4 \u09a4\u09a5\u09cd\u09af";
    public static String almanacLabel = "\u09aa\u099e\u09cd\u099c\u09bf\u0995\u09be";
    public static String auspiciousTimeLabel = "\u09b6\u09c1\u09ad \u09b8\u09ae\u09af\u09bc";
    public static String shareViaLabel = "\u09ae\u09be\u09a7\u09cd\u09af\u09ae\u09c7 \u09b6\u09c7\u09af\u09bc\u09be\u09b0 \u0995\u09b0\u09c1\u09a8";
    /**
     * Like the other tithi labels that end in a space, such as saptamiLabel and trayodashiLabel,
     * it expects text appended directly after it.
     */
    public static String shashthiLabel = "\u09b7\u09b7\u09cd\u09a0\u09c0 ";
    public static String malayalamMoreLabel = "\u0d15\u0d42\u0d1f\u0d41\u0d24\u0d7d...";
    public static String sixS = "\u09ec";
    public static String saptamiLabel = "\u09b8\u09aa\u09cd\u09a4\u09ae\u09c0 ";
    public static String malayalamLongMessage = "\u0d15\u0d41\u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4d \u0d38\u0d02\u0d30\u0d15\u0d4d\u0d37\u0d3f\u0d1a\u0d4d\u0d1a\u0d41 \u0d35\u0d3f\u0d1c\u0d2f\u0d15\u0d30\u0d2e\u0d3e\u0d2f\u0d3f...";
    public static String raviName = "\u09b0\u09ac\u09bf";
    public static String sunSignLabel = "\u09b8\u09c2\u09b0\u09cd\u09af \u09b0\u09be\u09b6\u09bf";
    public static String sunsetLabel = "\u09b8\u09c2\u09b0\u09cd\u09af\u09be\u09b8\u09cd\u09a4";
    public static String sunriseLabel = "\u09b8\u09c2\u09b0\u09cd\u09af\u09cb\u09a6\u09af\u09bc";
    public static String goodPurposeLabel = "\u09ad\u09be\u09b2 \u0989\u09a6\u09cd\u09a6\u09c7\u09b6\u09cd\u09af";
    /**
     * This is one of the settings labels that ends with a space; notificationSettingsLabel does
     * not, so the two are not symmetric when concatenated.
     */
    public static String themeSettingsLabel = "\u09a5\u09bf\u09ae \u09b8\u09c7\u099f\u09bf\u0982\u09b8 ";
    public static String threeS = "\u09e9";
    public static String brihaspatiName = "\u09ac\u09c3\u09b9\u09b8\u09cd\u09aa\u09a4\u09bf";
    public static String tarikhLabel = "\u09a4\u09be\u09b0\u09bf\u0996";
    public static String dailyLabel = "\u09a6\u09c8\u09a8\u09bf\u0995";
    public static String trayodashiLabel = "\u09a4\u09cd\u09b0\u09af\u09bc\u09cb\u09a6\u09b6\u09c0 ";
    public static String tritiyaLabel = "\u09a4\u09c3\u09a4\u09c0\u09af\u09bc\u09be";
    public static String mangalName = "\u09ae\u0999\u09cd\u0997\u09b2";
    public static String twoS = "\u09e8";
    public static String ursabLabel = "\u0989\u09ce\u09b8\u09ac";
    public static String budhName = "\u09ac\u09c1\u09a7";
    public static String weeklyLabel = "\u09b8\u09be\u09aa\u09cd\u09a4\u09be\u09b9\u09bf\u0995";
    public static String yearlyLabel = "\u09ac\u09be\u09a4\u09cd\u09b8\u09b0\u09bf\u0995";
    public static String yogLabel = "\u09af\u09cb\u0997";
    public static String joinBanglaPanjikaLabel = "\u09ac\u09be\u0982\u09b2\u09be \u09aa\u099e\u09cd\u099c\u09bf\u0995\u09be \u09b8\u09be\u09b2\u09c7 \u09af\u09cb\u0997";
    public static String malayalamQuestion = "\u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d7e \u0d24\u0d40\u0d7c\u0d1a\u0d4d\u0d1a\u0d2f\u0d3e\u0d2f\u0d41\u0d02 \u0d07\u0d32\u0d4d\u0d32\u0d3e\u0d24\u0d3e\u0d15\u0d4d\u0d15\u0d3e\u0d7b \u0d06\u0d17\u0d4d\u0d30\u0d39\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d41\u0d23\u0d4d\u0d1f\u0d4b?";
    public static String zeroS = "\u09e6";
    public static String chooseRashiPrompt = "\u0986\u09b0\u09cb \u09a4\u09a5\u09cd\u09af\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09aa\u09a8\u09be\u09b0 \u09b0\u09be\u09b6\u09bf \u099a\u09af\u09bc\u09a8 \u0995\u09b0\u09c1\u09a8";
    public static String thanksLabel = "\u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6";
    public static String returnLabel = "\u092b\u09a5\u09c7\u0995\u09c7 \u09ab\u09bf\u09b0\u09c7";
    public static String ratingPromptQuestion = "\u0986\u09aa\u09a8\u09bf \u0995\u09bf\u09ad\u09be\u09ac\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b2\u09bf\u0995\u09c7\u09b6\u09a8 \u09b0\u09c7\u099f \u09a8\u09be?";
    public static String playStoreRatingMessage = "Play Store \u098f \u09b0\u09c7\u099f \u09a6\u09bf\u09a4\u09c7 \u09a4\u09be\u09b0\u09be\u09b0 \u09b8\u0982\u0996\u09cd\u09af\u09be \u0986\u09b2\u09a4\u09cb \u099a\u09be\u09aa\u09c1\u09a8\u0964\n";
    public static String sendFeedbackLabel = "\u09aa\u09cd\u09b0\u09a4\u09bf\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be \u09aa\u09be\u09a0\u09be\u09a8";
    public static String exitLabel = "\u09ac\u09be\u0987\u09b0\u09c7 \u09af\u09be\u0993";
    public static String cancelLabel = "\u09ac\u09be\u09a4\u09bf\u09b2 \u0995\u09b0\u09a4\u09c7";
    public static String okLabel = "\u09a0\u09bf\u0995 \u0986\u099b\u09c7";
    public static String feedbackThankYou = "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be \u09ad\u09be\u0997 \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6";
    public static String choghoriaCopiedMessage = "\u099a\u09cb\u0997\u09a6\u09bf\u09af\u09bc\u09be \u0995\u09aa\u09bf \u09b8\u09ab\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964";
    public static String whatsappInstalledMessage = "Whatsapp \u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964";
    public static String deletedNoteToast = "\u09a8\u09cb\u099f \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7";
    public static String internetSyncMessage = "\u0986\u09aa\u09a8\u09bf \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u0986\u099b\u09c7 \u09a8\u09be\u0964 \u09a8\u09c7\u099f\u0993\u09af\u09bc\u09be\u09b0\u09cd\u0995 \u09b8\u0982\u09af\u09cb\u0997 \u0995\u09b0\u09c1\u09a8";
    public static String zodiacCopiedMessage = "\u09b0\u09be\u09b6\u09bf \u0995\u09aa\u09bf \u09b8\u09ab\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964";
    public static String subhichCopiedMessage = "\u09b8\u09c1\u09ad\u09bf\u099a\u09c7\u09b0 \u09b8\u09ab\u09b2 \u0995\u09aa\u09bf\u0964";
    public static String panchangCopiedMessage = "\u09aa\u099e\u09cd\u099a\u0982 \u0985\u09a8\u09c1\u09b2\u09bf\u09aa\u09bf \u09b8\u09ab\u09b2\u0964";
    public static String noteSavedMessage = "\u09a8\u09cb\u099f \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09bf\u09a4";
    public static String noteDeletedConfirmMessage = "\u09a8\u09cb\u099f \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964";
    /**
     * Paired with noLabel below, as two separate strings rather than an array.
     */
    public static String yesLabel = "\u09b9\u09be\u0981";
    public static String noLabel = "\u09a8\u09be";
}
