/*
 * An article's title, image URL and link, each defaulting to empty.
 */
package model

class Article(
    var title: String? = "",
    var imageUrl: String? = "",
    var link: String? = ""
)
