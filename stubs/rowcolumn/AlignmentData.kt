// Stand-in: Compose foundation-layout's RowColumnParentData, as LayoutLambda tests for it.
package rowcolumn

interface AlignmentData
