package app.logging

class Logger2
{
    lateinit var level: LogLevel

    fun debug(msg: String)
    {
       log(LogLevel.DEBUG, msg)
    }

    // Prints only when the given level is at or above the threshold. Reading level before it is
    // assigned throws.
    fun log(level: LogLevel, msg: String) {
       if (this.level <= level)
       { System.err.println("should not see this - $level - $msg") }
    }

    /** Returns true if the specified logging level is loggable. */
    fun isLoggable(lvl: LogLevel): Boolean {
        return this.level <= lvl
    }


}
