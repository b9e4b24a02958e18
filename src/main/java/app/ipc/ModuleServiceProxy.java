/*
 * Binder proxy that issues three requests. Each one builds a parcel from obtainRequest, sends it
 * with transactForReply and reads a RemoteHandle from the reply. The arguments are written in the
 * order the remote service reads them, so reordering the writes or changing a transaction code
 * breaks the call.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import binding.ReplyReader;
import parceling.ParcelWriter;
import remote.ClickListener;
import remote.RemoteHandle;

public final class ModuleServiceProxy extends BinderProxyBase {
    public ModuleServiceProxy(IBinder iBinder, String str, int code) {
            super(iBinder, str, code);
        }

        public final RemoteHandle fetchPrimary(ClickListener iObjectWrapper, String str, int value) throws RemoteException {
            Parcel parcel = obtainRequest();
            ParcelWriter.writeInterface(parcel, iObjectWrapper);
            parcel.writeString(str);
            parcel.writeInt(value);
            // Sent with code 2. fetchSecondary writes the same three arguments but uses code 4, so
            // the code alone selects the operation.
            return ReplyReader.readHandle(transactForReply(parcel, 2));
        }

        public final RemoteHandle fetchSecondary(ClickListener iObjectWrapper, String str, int value) throws RemoteException {
            Parcel parcel = obtainRequest();
            ParcelWriter.writeInterface(parcel, iObjectWrapper);
            parcel.writeString(str);
            parcel.writeInt(value);
            return ReplyReader.readHandle(transactForReply(parcel, 4));
        }

        public final RemoteHandle fetchWithFallback(ClickListener iObjectWrapper, String str, int value, ClickListener iObjectWrapper2) throws RemoteException {
            Parcel parcel = obtainRequest();
            ParcelWriter.writeInterface(parcel, iObjectWrapper);
            parcel.writeString(str);
            parcel.writeInt(value);
            // A second wrapped object is appended after the int, and the request goes out with
            // code 8.
            ParcelWriter.writeInterface(parcel, iObjectWrapper2);
            return ReplyReader.readHandle(transactForReply(parcel, 8));
        }
    }
