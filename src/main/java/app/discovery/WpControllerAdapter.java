/*
 * Holds the static discovery state shared by the discovery package: the player map, the client's
 * DiscoveryListener, the registrar lock and the service manager that supplies RegistrarListener.
 * initRegistrarListener opens a registrar connection and registers that listener's callback. It
 * then searches over the registrar's service types minus tcomm, and reports each device kept by
 * findSupportingDevices to discoveryCallback as a new DevicePlayer. serviceManager must be set
 * first, or nothing is registered. RegistrarListener later reads discoveredPlayers and
 * discoveryCallback when it handles add and remove events.
 */
package app.discovery;

import app.connection.DiscoveryUtils;
import app.connection.RegistrarConnection;
import app.connection.SearchCriteria;
import app.player.DiscoveryListener;
import app.registrar.Device;
import app.registrar.Registrar;
import app.rpc.RpcException;
import app.service.BaseService;
import app.service.ServiceManager;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared discovery state and registrar helpers for finding players.
 */
public abstract class WpControllerAdapter {

    
    /** Maps the player ID to the player object. */
    public static final HashMap discoveredPlayers = new HashMap();

    /** Sync object to lock registrar actions. */
    public static final Object registrarLock = new Object();

    public static final Object initLock = new Object();

    public static volatile boolean initialized = false;

    /** The callback handler for the registrar service. */
    public static ServiceManager serviceManager;

    /** The search criteria for the find method. */
    public static SearchCriteria searchCriteria;

    public static String appName;

    public static String appVersion;

    public static DiscoveryListener discoveryCallback;

    public static final DiscoveryFailureNotifier failureNotifier = new DiscoveryFailureNotifier(0);

    

    /**
     * Registers the registrar listener with the registrar service,
     * subscribes to the service types and reports the devices already found.
     */
    public static void initRegistrarListener() {
        
        // Declared outside the try so the finally block can close it; it stays null if opening the
        // registrar fails.
        RegistrarConnection registrar = null;

        try {
            registrar = DiscoveryUtils.openRegistrar();
            Registrar asyncRegistrar = (Registrar)registrar.getClient();


            if (serviceManager != null) {
                // The lock is held across registration, search and the initial reports, so other
                // code that synchronizes on registrarLock cannot interleave with them.
                synchronized (registrarLock) {
                    final BaseService cb = (BaseService)serviceManager.getService(RegistrarListener.class);
                    asyncRegistrar.addCallback(cb.callback);
                    ArrayList allDevices = null ;

                    
                    Log.i("WPControllerAdapter", "initRegistrarListener - searchAll");
                    List<String> serviceTypes = asyncRegistrar.getServiceTypes();
                    // tcomm is removed from the searched types, and a null list becomes an empty
                    // one, so the search call still runs.
                    if (serviceTypes != null) {
                        serviceTypes.remove("tcomm");
                    } else {
                        serviceTypes = new ArrayList<String>();
                    }
                    // The search is issued first; then the devices the registrar currently knows
                    // are read and filtered.
                    asyncRegistrar.search(null, serviceTypes, false);
                    allDevices = findSupportingDevices(asyncRegistrar,searchCriteria);


                    for (Device device : (ArrayList<Device>) allDevices) {
                        try {

                            // The new DevicePlayer is not stored in discoveredPlayers here. A
                            // failing callback for one device is logged and the loop moves on to
                            // the next device.
                            DevicePlayer discoveredDevice = new DevicePlayer(device);
                            discoveryCallback.playerDiscovered(discoveredDevice);
                        } catch (Exception excp) {
                            Log.e("WPControllerAdapter", "Exception in client discovery callback", excp);
                        }
                    }

                    Log.i("WPControllerAdapter", "Number of initial devices supporting:" + allDevices.size());
                }
            }
            else {
                Log.e("WPControllerAdapter", "initRegistrar - CallbackHandler was null");
            }
        } catch (RpcException exception) {
            Log.e("WPControllerAdapter", "TException connecting to registrar", exception);
        } finally {
            if (registrar != null) {
                registrar.close();
            }
        }
    }

    /**
     * Find devices supporting given search criteria.
     * @return The devices with at least one route that is not only a cloud route.
     */
    public static ArrayList findSupportingDevices(Registrar asyncRegistrar, SearchCriteria searchCriteria) {
        List allDevices = asyncRegistrar.getDevices(searchCriteria);
        ArrayList<Device> supportingDevices = new ArrayList<Device>();

        for (Device device : (List<Device>) allDevices) {
            Map deviceRoutes = device.routes;
            // Devices with null routes are skipped without logging.
            if (deviceRoutes != null) {
                Log.d("WPControllerAdapter", "device=" + device.id + " routes=" + deviceRoutes.keySet().toString());

                // Example: routes {wifi} and {cloud, wifi} pass, while {cloud} and {} do not.
                if ((deviceRoutes.size() > 0)
                        && (!(deviceRoutes.containsKey("cloud")
                        && (deviceRoutes.size() == 1)))) {
                    supportingDevices.add(device);
                }
            }
        }

        return supportingDevices;
    }
}
