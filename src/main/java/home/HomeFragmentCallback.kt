package home

/**
 * Built once when the Home fragment is constructed; it only keeps the fragment.
 */
class HomeFragmentCallback(val fragment: AdFragment)
