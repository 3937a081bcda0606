/*
 * Receives registrar events, keeps only those for one service type and forwards them as player
 * events to WpControllerAdapter.discoveryCallback. Search-complete and discovery-complete events
 * are only logged. An addition looks up a cached DevicePlayer in
 * WpControllerAdapter.discoveredPlayers by device id, and a removal takes it out of that map.
 * Either path wraps the device in a new DevicePlayer when none is cached. As a BaseService it
 * serves itself through a RegistrarCallbackProcessor, and
 * WpControllerAdapter.initRegistrarListener registers its callback with the registrar.
 */
package app.discovery;

import app.connection.DiscoveryUtils;
import app.registrar.Device;
import app.registrar.RegistrarCallback;
import app.registrar.RegistrarCallbackProcessor;
import app.registrar.ServiceDescription;
import app.rpc.RpcProcessor;
import app.service.BaseService;

import android.util.Log;

/**
 * Registrar callback that reports players whose services are added or whose
 * routes are removed to the discovery callback of WpControllerAdapter.
 */
public final class RegistrarListener extends BaseService implements RegistrarCallback {

    /** Service type that added and removed routes must match. */
    public static String serviceType;

    @Override
    public void searchComplete(String gid) {
        Log.d("RegistrarListener","RegistrarCb: search complete entered");
    }

    @Override
    public void discoveryComplete(String gid) {
        Log.d("RegistrarListener","RegistrarCb: discovery complete");
    }

    @Override
    public void serviceAdded(Device device, ServiceDescription route, String instance) {

        // Devices that DiscoveryUtils reports as excluded produce no event at all.
        if (DiscoveryUtils.isExcluded(device))
            return;

        // Additions also ignore the instance named tcomm, which initRegistrarListener likewise
        // drops from its search types; removals do not check the instance.
        if (route.serviceId.equals(serviceType) && !instance.equals("tcomm")) {
            Log.d("RegistrarListener", "RegistrarCb: service added - " + device.id + " [" + instance + "]");
            if (WpControllerAdapter.discoveryCallback != null) {
                try {
                    // The map is read, not written, here: a cached player for the id is reused,
                    // and otherwise a fresh wrapper goes to the callback.
                    DevicePlayer player = (DevicePlayer) WpControllerAdapter.discoveredPlayers.get(device.id);
                    if (player == null) {
                        player = new DevicePlayer(device);
                    }

                    WpControllerAdapter.discoveryCallback.playerDiscovered(player);
                } catch (Exception excp) {
                    // A throwing client callback is logged, so the exception does not escape into
                    // the registrar callback.
                    Log.e("WPControllerAdapter", "Exception in client discovery callback", excp);
                }
            }
        }
    }

    @Override
    public void routeRemoved(Device device, ServiceDescription route, String instance) {

        if (DiscoveryUtils.isExcluded(device))
            return;

        if (route.serviceId.equals(serviceType)) {
            StringBuilder sb = new StringBuilder();
            // The log line lists the routes the device still has after this removal.
            sb.append( "RegistrarCb: route removed - " + device.id + " [" + instance + "] remain routes");
            sb.append( device.routes.toString());
            Log.d("RegistrarListener", sb.toString());
            try {
                if (WpControllerAdapter.discoveryCallback != null) {
                    // remove both fetches the cached player and forgets it, so the map no longer
                    // holds the lost device.
                    DevicePlayer player = (DevicePlayer) WpControllerAdapter.discoveredPlayers.remove(device.id);
                    if (player == null) {
                        player = new DevicePlayer(device);
                    }

                    WpControllerAdapter.discoveryCallback.playerLost(player);
                }
            } catch (Exception excp) {
                Log.e("WPControllerAdapter", "Exception in client discovery (removed) callback", excp);
            }
        }

    }

    @Override
    public RpcProcessor createProcessor() {
        Log.d("RegistrarListener", "RegistrarCb: create processor");
        return new RegistrarCallbackProcessor(this);
    }

    @Override
    public Object getServiceImplementation() {
        return this;
    }
}
