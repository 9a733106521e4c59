package app.font

/** Dagger module of the font dialog screen; it holds nothing and its provider factory ignores it. */
class FontDialogModule
