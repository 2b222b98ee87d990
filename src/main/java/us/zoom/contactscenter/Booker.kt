/*
 * Holds a booking person's email and name, with an optional phone number.
 */
package us.zoom.contactscenter

data class Booker(val email: String,
                            val firstName: String,
                            val lastName: String,
                            val phoneNumber: String = "") {

}
