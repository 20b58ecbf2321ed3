/*
 * Writes the TYPE, custom LABEL and IS_PRIMARY columns of a data row into a
 * ContentProviderOperation builder.
 */
package helpers

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds.BaseTypes
import android.provider.ContactsContract.Data
import labels.LabelValues

/** Writes the shared columns of a contacts data row. */
object DataRowHelper {
    @JvmStatic
    fun addLabel(builder: ContentProviderOperation.Builder, values: LabelValues) {
        builder.withValue(Data.DATA2, values.type)
        // Other types leave DATA3 unset.
        if (values.type == BaseTypes.TYPE_CUSTOM) builder.withValue(Data.DATA3, values.label)
    }

    @JvmStatic
    fun addPrimary(builder: ContentProviderOperation.Builder, isPrimary: Boolean?) {
        // Null counts as not primary, so only true writes 1.
        builder.withValue(Data.IS_PRIMARY, if (isPrimary == true) 1 else 0)
    }
}
