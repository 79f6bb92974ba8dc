/*
 * Rebuilds GoogleSignInOptions from a SafeParcel-encoded Parcel by walking its fields between the
 * validated header and the end offset. Each field header yields an id from 1 to 10 that selects
 * how the value is read: an int, typed lists of scopes or extensions, an account, three booleans
 * or strings. Missing fields stay null, zero or false, and the collected values go to the options
 * constructor in id order.
 */
package auth.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        // The header check returns the end offset of this object's data, which bounds the loop
        // below.
        int dataEnd = SafeParcelReader.validateObjectHeader(parcel);

        int intField1 = 0;

        ArrayList scopes = null;
        Account account = null;
        String stringField7 = null;
        String stringField8 = null;
        ArrayList extensions = null;
        String stringField10 = null;

        // These stay false when ids 4, 5 or 6 are absent from the parcel.
        boolean booleanField4 = false;
        boolean booleanField5 = false;
        boolean booleanField6 = false;

        // Ids may come in any order; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < dataEnd) {
            int header = SafeParcelReader.readHeader(parcel);

            int fieldId = SafeParcelReader.getFieldId(header);

            switch (fieldId) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    booleanField4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    booleanField5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    booleanField6 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped using the size in their header, so parcels with extra
                // fields remain readable.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);

                    break;
            }
        }
        // Throws unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, dataEnd);
        return new GoogleSignInOptions(intField1, scopes, account, booleanField4, booleanField5, booleanField6, stringField7, stringField8, extensions, stringField10);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed array of the requested length i, with every slot null.
        return new GoogleSignInOptions[i];
    }
}
