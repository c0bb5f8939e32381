package app.download3;

/**
 * Holds a strong, final reference to the sheet.
 */
public final class DialogRef
{
	public final QualitySelectionSheet dialog;
	
	public DialogRef(QualitySelectionSheet dialog)
	{
		this.dialog = dialog;
	}

	/** A tap on item row [position] of the sheet's list. */
	public void onQualityClick(int position)
	{
		dialog.onQualityClick(position);
	}
}
