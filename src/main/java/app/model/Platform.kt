package app.model

/**
 * The sites the app downloads from. id is the value stored as itemPlateform / LocalPostModel.platform;
 * ALL (-1) is the "every platform" sort choice. The ordinal is the guide's page index.
 */
enum class Platform(val id: Int) {
    ALL(-1),
    INSTAGRAM(0),
    FACEBOOK(1),
    WHATSAPP(2),
    DailyMotion(3),
    Vimeo(4),
    Pinterest(5),
    LinkedIn(6),
    TwiterX(7)
}
