/*
 * Carries only the signed-in user's name, taken from the session.
 */
package models

case class User(name: String)
