package mappers

import app.model.Platform

/**
 * The platform stored under [id] (LocalPostModel.platform, itemPlateform); an unknown id is ALL.
 */
fun PlatformFromId(id: Int): Platform = Platform.values().firstOrNull { it.id == id } ?: Platform.ALL
