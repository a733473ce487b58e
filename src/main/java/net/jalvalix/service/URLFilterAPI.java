package net.jalvalix.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the URL filter service.
 */
public interface URLFilterAPI extends IInterface {

    String filterUrl(String url) throws RemoteException;

    void addRule(String pattern, String category) throws RemoteException;

    abstract class URLFilterAPIStub extends Binder implements URLFilterAPI {

        public static URLFilterAPI asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {

                IInterface iInterface = obj.queryLocalInterface("net.jalvalix.service.URLFilterAPI");

                return iInterface != null && iInterface instanceof URLFilterAPI ? (URLFilterAPI) iInterface : new URLFilterAPIProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;
            String url;
            String category;
            switch (code) {
                case 1:
                    data.enforceInterface("net.jalvalix.service.URLFilterAPI");
                    url = data.readString();
                    category = this.filterUrl(url);
                    reply.writeNoException();
                    reply.writeString(category);
                    result = true;
                    break;
                case 2:
                    data.enforceInterface("net.jalvalix.service.URLFilterAPI");
                    url = data.readString();
                    category = data.readString();
                    this.addRule(url, category);
                    reply.writeNoException();
                    result = true;
                    break;
                // interface descriptor transaction
                case INTERFACE_TRANSACTION:
                    reply.writeString("net.jalvalix.service.URLFilterAPI");
                    result = true;
                    break;
                default:
                    result = super.onTransact(code, data, reply, flags);
            }

            return result;
        }

        private static final class URLFilterAPIProxy implements URLFilterAPI {
            private IBinder binder;

            URLFilterAPIProxy(IBinder obj) {
                this.binder = obj;
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

            @Override
            public final String filterUrl(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String category;
                try {
                    data.writeInterfaceToken("net.jalvalix.service.URLFilterAPI");
                    data.writeString(url);
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                    category = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return category;
            }

            @Override
            public final void addRule(String url, String category) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("net.jalvalix.service.URLFilterAPI");
                    data.writeString(url);
                    data.writeString(category);
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
