package app.common

/** Two ints kept together (the player's touch start, delta and lock points). */
class IntPair(var first: Int, var second: Int)
