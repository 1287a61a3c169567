/*
 * An app entry; all five fields are nullable and mutable.
 */
package model

class AppInfo(
    var title: String?,
    var image: String?,
    var link: String?,
    var appId: String?,
    var imgLink: String?
)
