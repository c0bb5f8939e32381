/*
 * Holds one guide page's title, description text and image resource, exposed as plain JVM fields.
 */
package app.ui

data class GuideModel(
	@JvmField val title: String, 
	@JvmField val descreption: String, 
	@JvmField val imageRes: Int
)
