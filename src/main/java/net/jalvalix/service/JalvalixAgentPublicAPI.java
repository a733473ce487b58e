package net.jalvalix.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface to communicate with IPC
 *
 */
public interface JalvalixAgentPublicAPI extends IInterface {

    int getVersion() throws RemoteException;

    String getAgentName() throws RemoteException;

    abstract class AgentPublicAPIStub extends Binder implements JalvalixAgentPublicAPI {

        public static JalvalixAgentPublicAPI asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {

                IInterface iInterface = obj.queryLocalInterface("net.jalvalix.service.JalvalixAgentPublicAPI");

                return (iInterface != null && iInterface instanceof JalvalixAgentPublicAPI) ? (JalvalixAgentPublicAPI) iInterface : new AgentPublicAPIProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;
            switch (code) {
                default:
                    result = super.onTransact(code, data, reply, flags);
                    break;
                case 1:
                    data.enforceInterface("net.jalvalix.service.JalvalixAgentPublicAPI");
                    int version = this.getVersion();
                    reply.writeNoException();
                    reply.writeInt(version);
                    result = true;
                    break;
                case 2:
                    data.enforceInterface("net.jalvalix.service.JalvalixAgentPublicAPI");
                    String agentName = this.getAgentName();
                    reply.writeNoException();
                    reply.writeString(agentName);
                    result = true;
                    break;
                // interface descriptor transaction
                case INTERFACE_TRANSACTION:
                    reply.writeString("net.jalvalix.service.JalvalixAgentPublicAPI");
                    result = true;
            }

            return result;
        }

        private static final class AgentPublicAPIProxy implements JalvalixAgentPublicAPI {
            private IBinder binder;

            AgentPublicAPIProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public final int getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int i;
                try {
                    data.writeInterfaceToken("net.jalvalix.service.JalvalixAgentPublicAPI");
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                    i = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return i;
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

            @Override
            public final String getAgentName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String agentName;
                try {
                    data.writeInterfaceToken("net.jalvalix.service.JalvalixAgentPublicAPI");
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                    agentName = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return agentName;
            }
        }
    }

}
