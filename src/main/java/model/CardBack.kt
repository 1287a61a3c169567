package model

/** A card back: type 1 and 2 are free, any other type is locked until unlocked. */
class CardBack(
    var id: String? = "",
    var name: String? = "",
    var image: String? = "",
    var type: Int? = 1
)
