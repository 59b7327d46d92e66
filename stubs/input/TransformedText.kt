// Stand-in: Compose ui-text's TransformedText, as HorizontalScrollModifier names it.
package input

interface TransformedText
