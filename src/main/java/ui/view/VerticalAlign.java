/*
 * Where a panel puts its rows: at the top or the bottom.
 */
package ui.view;

public enum VerticalAlign
{
	Top, Bottom
}
