/*
 * Rebuilds a GoogleSignInAccount from a SafeParcel-encoded Parcel. The reader validates the object
 * header to learn where the object's data ends, then reads one field header at a time and
 * dispatches on its numeric id, storing each value in a local. Ids 1 to 12 are known and any other
 * id is skipped. Fields absent from the parcel keep their null or zero defaults. After the loop
 * the read position is checked against the end offset, and the locals go to the account
 * constructor in id order.
 */
package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads and checks the object header; the returned value is the parcel position where this
        // object's fields end, and it bounds the loop below.
        int dataEnd = SafeParcelReader.validateObjectHeader(parcel);

        String stringField2 = null;
        int intField1 = 0;
        long longField8 = 0;
        ArrayList scopes = null;
        Uri uri = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField7 = null;
        String stringField9 = null;
        String stringField11 = null;
        String stringField12 = null;
        // Fields may arrive in any order and may repeat; a later occurrence of the same id
        // overwrites the earlier value.
        while (parcel.dataPosition() < dataEnd) {
            int header = SafeParcelReader.readHeader(parcel);

            int fieldId = SafeParcelReader.getFieldId(header);

            switch (fieldId) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    longField8 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    stringField9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    stringField11 = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    stringField12 = SafeParcelReader.createString(parcel, header);
                    break;
                // Unrecognised ids are skipped using the size in their header, so parcels carrying
                // extra fields still decode.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);

                    break;
            }
        }
        // Fails unless the read position lands exactly on the end offset, catching field sizes
        // that disagree with the object's declared length.
        SafeParcelReader.ensureAtEnd(parcel, dataEnd);
        return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
