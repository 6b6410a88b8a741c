/*
 * Wires the object graph for a BLE client in three scopes. BleComponent holds the shared
 * dependencies. ClientComponent builds per-device providers from one MAC address. SessionComponent
 * builds per-connection providers from the settings on a ClientBuilder. Most factories are wrapped
 * with CachingProvider.of, and one provider instance is then passed into several later factories.
 * The nested components read the outer instance's fields while they are being constructed, so
 * those fields must be set before any component is built.
 */
package ble.scan;

import android.content.Context;

import com.android.billingclient.api.u0_2;
import com.useinsider.insider.r1_2;
import com.useinsider.insider.x0;

import api.BleClient;
import api.ClientComponentTarget;
import api.ClientProviderFactory;
import api.ClientStateFactory;
import api.DeviceWrapperFactory;

import checks.Checks;

import client.BluetoothManagerSource;
import client.ClientStateSource;
import client.LocationStatus;
import client.PermissionCheck;
import client.ServicesCheck;

import connection.BleConnection;
import connection.BleConnectionFactory;
import connection.CallbackDispatcher;
import connection.CallbackDispatcherFactory;
import connection.ClientRequest;
import connection.ConnectionFactory;
import connection.ConnectorHolder;
import connection.DeviceBuilderFactory;
import connection.DeviceWrapper;
import connection.HistoryHolder;
import connection.NotificationSetupFactory;
import connection.ResetLink;
import connection.ScanRequest;
import connection.ServiceDiscoveryFactory;
import connection.StoreWrapper;
import connection.WriteBatch;

import device.ClientFactory;

import functions.NoOpConsumer;

import gatt.GattAccess;

import handle.ClientHandle;

import inject.CachingProvider;
import app.di2.DelegatingProvider;
import app.di2.InstanceProvider;

import links.TimeoutGate;

import logs.LogOptions;

import mtu.MtuProviderFactory;

import operations.DisconnectFactory;
import operations.GattOperationsProvider;
import operations.RssiReadFactory;

import properties.PropertiesParserFactory;

import javax.inject.Provider;

import queue.AdapterQueue;
import queue.SessionQueue;
import queue.SessionQueueFactory;

import app.task2.TaskScheduler;

import relay.StateRelay;

import scanning.Scanner;

import scans.ScanFilterMatcher;
import scans.ScanResultMapper;
import com.polidea.rxandroidble2.internal.scan.ScanSetupBuilder;

import timing.TimeoutConfig;

import validation.BluetoothManager;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Holds the shared dependencies as mutable public fields. Nested components copy these references
 * when they are constructed, so reassigning a field later does not reach components that already
 * exist.
 */
public final class BleComponent {

    public Context context;
    public InstanceProvider contextProvider;
    public BluetoothManagerSource bluetoothManagerSource;
    public AdapterSource adapterSource;
    public Provider<Boolean> requestCheck;
    public Provider<LocationStatus> locationStatusProvider;
    public PermissionCheck permissionCheck;
    public ServicesCheck servicesCheck;
    public Scanner scanner;
    public Provider<ExecutorService> interactionExecutorProvider;
    public Provider<TaskScheduler> schedulerProvider;
    public Provider<AdapterQueue> adapterProvider;
    public x0 connectionTracker;
    public ScanManager scanManager;
    public ClientStateSource clientStateSource;
    public Provider<BleClient> clientProvider;
    public Provider<ScanFilterMatcher> filterMatcherProvider;
    public TimeoutConfig timeoutConfig;
    public Provider<ScanSetupBuilder> setupBuilderProvider;
    public LogOptions logOptions;
    public ScanResultMapper scanResultMapper;
    public Provider<TaskScheduler> schedulerProvider2;
    public Provider<ExecutorService> executorProvider;
    public ConnectionMonitor connectionMonitor;

    /**
     * A non-static inner class, so it can only be created through a BleComponent instance, whose
     * fields the resulting ClientComponent reads.
     */
    public final class ComponentBuilder implements ClientComponentTarget.Builder {
        public String macAddress;

        @Override
        public final ComponentBuilder setMacAddress(String macAddress) {
            Objects.requireNonNull(macAddress);
            this.macAddress = macAddress;
            return this;
        }

        public final ClientComponent build() {
            // Guards the case where setMacAddress was never called; the message names
            // java.lang.String as the missing value.
            if (macAddress == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new ClientComponent(this);
        }
    }

    /**
     * Per-device scope: built once from one MAC address, and its handles are reused by every
     * SessionComponent created inside it.
     */
    public final class ClientComponent implements ClientComponentTarget {
        public final InstanceProvider instanceHandle;
        public final ClientFactory clientFactory;
        public final ClientRequest clientRequest;
        public final Provider<StateRelay<DeviceConnection.State>> clientState;
        public final Provider clientProvider;
        public final String macAddress;
        public final Provider<DeviceWrapper> clientLog;
        public final ClientHandle clientHandle;

        public ClientComponent(ComponentBuilder builder) {
            String macAddress1 = builder.macAddress;
            Checks.checkNotNull(macAddress1, "instance cannot be null");
            // The address is wrapped in an InstanceProvider so that factories can take it as a
            // provider; the same handle feeds clientFactory here and the session-level factories
            // later.
            this.instanceHandle = new InstanceProvider<>(macAddress1);
            Scanner scanner = BleComponent.this.scanner;
            this.clientFactory = new ClientFactory(this.instanceHandle, scanner);

            // Supplies clientRequest with a new ClientBuilder each time it is asked, tying session
            // builders to this component.
            ClientProvider clientSupplier = new ClientProvider(this);

            Provider<AdapterQueue> adapterProvider = BleComponent.this.adapterProvider;
            Provider<TaskScheduler> schedulerProvider2 = BleComponent.this.schedulerProvider2;
            clientRequest = new ClientRequest(adapterProvider, clientSupplier, schedulerProvider2);
            // clientState is created before clientProvider and clientLog because both of their
            // factories take it, so they share this one state provider.
            this.clientState = CachingProvider.of(ClientStateFactory.INSTANCE);
            // Raw casts bridge the generic types here; client() reads from this provider and casts
            // the result to ClientResult.
            this.clientProvider = CachingProvider.of(new ClientProviderFactory(this.clientFactory, (Provider) this.clientRequest, this.clientState));
            this.macAddress = builder.macAddress;
            this.clientLog = CachingProvider.of(new DeviceWrapperFactory(this.clientState));
            // Created directly rather than through a provider, so every session of this device
            // passes the same ClientHandle into its DisconnectFactory.
            this.clientHandle = new ClientHandle();
        }

        @Override
        public final ClientResult client() {
            // The cast relies on ClientProviderFactory producing a ClientResult; any other type
            // fails here with a ClassCastException.
            return (ClientResult) this.clientProvider.get();
        }

        /**
         * Per-connection scope built from one ClientBuilder. It reaches device-level handles
         * through ClientComponent.this and shared dependencies through BleComponent.this.
         */
        public final class SessionComponent implements ScanRequest {
            /**
             * Initialized at the field declaration, so it already exists when the constructor
             * passes it to CallbackDispatcherFactory and GattAccess.
             */
            public final Provider<BleConnection> stringStringMap = CachingProvider.of(BleConnectionFactory.INSTANCE);
            public final Provider sessionFactory;
            public final Provider<CallbackDispatcher> callbackProvider;
            public final Boolean enabled;
            public final Provider<SessionQueue> sessionHolder;
            public final GattAccess gattAccess;
            public final NoOpConsumer noOpConsumer;
            public final GattOperationsProvider operationsProvider;
            public final Provider serviceDiscovery;
            public final Provider mtuProvider;
            public final Provider notificationSetup;
            public final Provider propertiesParser;
            public Provider<ConnectorHolder> connectorHandleReference;
            public final StoreWrapper storeWrapper;
            public final Provider connectionSetup;

            public SessionComponent(ClientBuilder builder) {
                InstanceProvider instanceHandle = ClientComponent.this.instanceHandle;
                Scanner scanner = BleComponent.this.scanner;
                x0 connectionTracker = BleComponent.this.connectionTracker;
                // sessionFactory must be created before callbackProvider and sessionHolder,
                // because both take it as a dependency.
                this.sessionFactory = CachingProvider.of(new DeviceBuilderFactory(instanceHandle, scanner, connectionTracker));
                Provider<TaskScheduler> schedulerProvider2 = BleComponent.this.schedulerProvider2;
                this.callbackProvider = CachingProvider.of(new CallbackDispatcherFactory(schedulerProvider2, this.stringStringMap, this.sessionFactory));
                // enabled is copied without a null check, unlike timeout and suppressChecks below;
                // after ClientBuilder.reset it is FALSE.
                this.enabled = builder.enabled;
                InstanceProvider instanceHandle1 = ClientComponent.this.instanceHandle;
                Provider<ExecutorService> executorProvider = BleComponent.this.executorProvider;
                Provider<TaskScheduler> schedulerProvider = BleComponent.this.schedulerProvider;
                this.sessionHolder = CachingProvider.of(new SessionQueueFactory(instanceHandle1, this.sessionFactory, executorProvider, schedulerProvider));
                this.gattAccess = new GattAccess(this.stringStringMap);
                this.noOpConsumer = new NoOpConsumer();
                Timeout timeout = builder.timeout;
                // timeout has no default in ClientBuilder, so it has to be set on the builder
                // before the session is built.
                Checks.checkNotNull(timeout, "instance cannot be null");
                InstanceProvider timeoutInstance = new InstanceProvider<>(timeout);
                // One TimeoutHolder is shared by the RSSI read factory and the operations
                // provider, so both work from the same timeout.
                TimeoutHolder timeoutHolder = new TimeoutHolder(timeoutInstance);
                Provider<CallbackDispatcher> callbackProvider1 = this.callbackProvider;
                GattAccess gattAccess1 = this.gattAccess;
                RssiReadFactory rssiReadFactory = new RssiReadFactory(callbackProvider1, gattAccess1, timeoutHolder);
                Provider<TaskScheduler> schedulerProvider1 = BleComponent.this.schedulerProvider;
                // Built directly, not through CachingProvider. The same instance is then handed to
                // service discovery, MTU, the store wrapper and the connection factory.
                this.operationsProvider = new GattOperationsProvider(callbackProvider1, gattAccess1, this.noOpConsumer, timeoutHolder, schedulerProvider1, rssiReadFactory);
                this.serviceDiscovery = CachingProvider.of(new ServiceDiscoveryFactory(this.sessionHolder, gattAccess1, this.operationsProvider));
                this.mtuProvider = CachingProvider.of(new MtuProviderFactory(this.sessionHolder, this.operationsProvider));
                this.notificationSetup = CachingProvider.of(new NotificationSetupFactory(this.gattAccess, this.callbackProvider, this.mtuProvider));
                this.propertiesParser = CachingProvider.of(new PropertiesParserFactory(this.callbackProvider));

                // placeholder for the connection provider, filled in below once it exists
                DelegatingProvider<ConnectorHolder> delegate = new DelegatingProvider<>();
                // StoreWrapper needs the connection provider, but the connection factory needs
                // StoreWrapper. The delegate breaks this cycle by standing in until the real
                // provider is created below.
                this.connectorHandleReference = delegate;
                // HistoryHolder receives the same delegate, not the final connection provider.
                Provider connectorHandleReference1 = CachingProvider.of(new HistoryHolder(delegate));
                this.storeWrapper = new StoreWrapper((Provider) this.sessionHolder, connectorHandleReference1, (Provider) this.connectorHandleReference, (Provider) this.operationsProvider);

                Boolean suppressChecks = builder.suppressChecks;
                Checks.checkNotNull(suppressChecks, "instance cannot be null");
                // suppressChecks also has no default; it is wrapped so that WriteBatch can take it
                // as a provider.
                InstanceProvider instanceHandle2 = new InstanceProvider<>(suppressChecks);
                // One BluetoothManager instance is shared by ResetLink and TimeoutGate.
                BluetoothManager bluetoothManager = new BluetoothManager();
                ResetLink resetLink = new ResetLink(bluetoothManager);
                TimeoutGate timeoutGate = new TimeoutGate(bluetoothManager);
                WriteBatch writeBatch = new WriteBatch(instanceHandle2, resetLink, timeoutGate);
                u0_2 clientWrapper = new u0_2(writeBatch);

                // Saved before the field is reassigned on the next statement. After that the field
                // holds the caching connection provider, and the delegate would otherwise be out
                // of reach.
                DelegatingProvider previous = (DelegatingProvider) this.connectorHandleReference;
                Provider<TaskScheduler> schedulerProvider3 = BleComponent.this.schedulerProvider;
                // Assigns the field and the local in one expression. The field now points at the
                // real provider, while storeWrapper and HistoryHolder still hold the delegate.
                Provider connection = this.connectorHandleReference = CachingProvider.of(new ConnectionFactory(this.sessionHolder, this.callbackProvider, this.gattAccess, this.serviceDiscovery, this.notificationSetup, this.propertiesParser, this.mtuProvider, this.operationsProvider, this.storeWrapper, schedulerProvider3, clientWrapper));
                // the delegate may only be set once
                if (previous.delegate != null) {
                    throw new IllegalStateException();
                }
                // Filling the delegate closes the cycle; from here on StoreWrapper and
                // HistoryHolder reach the connection through it.
                previous.delegate = connection;

                InstanceProvider instanceHandle3 = ClientComponent.this.instanceHandle;
                ConnectionMonitor connectionMonitor = BleComponent.this.connectionMonitor;
                Provider<TaskScheduler> schedulerProvider4 = BleComponent.this.schedulerProvider;
                ClientHandle clientHandle = ClientComponent.this.clientHandle;
                Provider<DeviceWrapper> clientLog = ClientComponent.this.clientLog;
                // Combines device-level pieces (the MAC handle, clientHandle, clientLog) with the
                // shared connectionMonitor, so disconnect handling spans both the session and the
                // device scope.
                DisconnectFactory disconnectFactory = new DisconnectFactory(this.callbackProvider, this.stringStringMap, instanceHandle3, connectionMonitor, schedulerProvider4, clientHandle, clientLog);
                Provider<AdapterQueue> adapterProvider = BleComponent.this.adapterProvider;
                this.connectionSetup = CachingProvider.of(new r1_2(adapterProvider, disconnectFactory));
            }
        }

        /**
         * Collects the per-session settings that SessionComponent's constructor reads.
         * suppressChecks and timeout are public fields that start as null.
         */
        public final class ClientBuilder implements ScanRequest.Builder {
            public Boolean enabled;
            public Boolean suppressChecks;
            public Timeout timeout;

            @Override
            public final ClientBuilder reset() {
                // Only enabled is reset; suppressChecks and timeout keep whatever values they
                // already had.
                this.enabled = Boolean.FALSE;
                return this;
            }
        }
    }
}
