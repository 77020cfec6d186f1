/*
 * How a panel places each row: flush left or centred.
 */
package ui.view;

public enum HorizontalAlign
{
	Left, Center
}
