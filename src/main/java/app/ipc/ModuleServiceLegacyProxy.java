/*
 * Client-side binder proxy that marshals calls into parcels and sends them through
 * BinderProxyBase. Each method writes, in fixed order, a wrapped object, a string, an int and a
 * second wrapped object. It then sends the parcel with a transaction code and reads a RemoteHandle
 * from the reply. The write order must match what the remote side reads.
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

public final class ModuleServiceLegacyProxy extends BinderProxyBase {
    public ModuleServiceLegacyProxy(IBinder iBinder, String str, int code) {
            super(iBinder, str, code);
        }

        public final RemoteHandle fetchPrimary(ClickListener iObjectWrapper, String str, int value, ClickListener iObjectWrapper2) throws RemoteException {
            Parcel parcel = obtainRequest();
            ParcelWriter.writeInterface(parcel, iObjectWrapper);
            parcel.writeString(str);
            parcel.writeInt(value);
            ParcelWriter.writeInterface(parcel, iObjectWrapper2);
            // Sent with transaction code 2.
            return ReplyReader.readHandle(transactForReply(parcel, 2));
        }

        public final RemoteHandle fetchSecondary(ClickListener iObjectWrapper, String str, int value, ClickListener iObjectWrapper2) throws RemoteException {
            Parcel parcel = obtainRequest();
            ParcelWriter.writeInterface(parcel, iObjectWrapper);
            parcel.writeString(str);
            parcel.writeInt(value);
            ParcelWriter.writeInterface(parcel, iObjectWrapper2);
            // Identical payload to fetchPrimary; only transaction code 3 tells the remote side
            // which operation is meant.
            return ReplyReader.readHandle(transactForReply(parcel, 3));
        }
    }
