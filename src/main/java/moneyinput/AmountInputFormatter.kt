package moneyinput

/**
 * Formatter of the top-up amount input; TinkoffView builds it with no input, prefix or suffix.
 */
class AmountInputFormatter(val input: Any?, val prefix: Any?, val suffix: Any?)
