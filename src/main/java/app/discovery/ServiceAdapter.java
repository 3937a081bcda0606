/*
 * A service whose RPC processor is a ServiceProcessor built with 9, with its handler pointed back
 * at this service.
 */
package app.discovery;

import app.processing.ServiceProcessor;
import app.rpc.RpcProcessor;
import app.service.BaseService;

public final class ServiceAdapter extends BaseService  {

    @Override
    public RpcProcessor createProcessor() {
        ServiceProcessor processor = new ServiceProcessor(9);
        processor.handler = this;
        return processor;
    }

    @Override
    public Object getServiceImplementation() {
        return this;
    }
}
