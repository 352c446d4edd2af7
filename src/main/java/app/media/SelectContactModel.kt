/*
 * A contact's display name paired with its phone number.
 */
package app.media

data class SelectContactModel(val name: String, val number: String)
