/*
 * Declares two shared ServiceFactory constants, built once with arguments 8 and 9.
 */
package app.constants;

import app.ui.dialog.ServiceFactory;

public abstract class ResultCodes
{
	public static final ServiceFactory first = new ServiceFactory(8);
	public static final ServiceFactory second = new ServiceFactory(9);
}
