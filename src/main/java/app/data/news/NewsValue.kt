/*
 * A sealed hierarchy with two subclasses. Both keep one string, and the subclass tells how the
 * string is read.
 */
package app.data.news

/**
 * One part of a news item's content: text, or the URL of an image (see NewsFeedState.formatItem).
 */
sealed class NewsValue(@JvmField val text: String)

class NewsTextValue(text: String) : NewsValue(text)

class NewsImageValue(text: String) : NewsValue(text)
