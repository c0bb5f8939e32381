/*
 * With a private constructor and an empty companion, it cannot be instantiated and holds no state.
 */
package app.webview

class StaticHolder private constructor() {

    companion object
}
