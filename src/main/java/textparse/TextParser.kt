/*
 * parse appends one newline and changes nothing else: "42" becomes "42\n".
 */
package textparse

object TextParser {
    /**
     * One piece of the text copied from a crash row (code, message), ended by a line break so the
     * pieces that follow start on a line of their own.
     */
    @JvmStatic
    fun parse(text: String): String = text + "\n"
}
