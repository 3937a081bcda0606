/*
 * Single-argument callback whose stored payload changes type with caseIndex. In case 0 it is a
 * String applied together with an incoming MLCertificate; otherwise it is a DiscoverViewModel that
 * receives an incoming String message.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import ac.k;

import co.garrebex.remote.firetv.data.model.MLCertificate;

public final class DiscoverCertificateCallback implements k {
    public final int caseIndex;
    public final Object payload;

    /**
     * The caller must pair the payload with the index, or invoke throws ClassCastException.
     */
    public DiscoverCertificateCallback(Object obj, int i) {
        this.caseIndex = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return DiscoverViewModel$saveCertificate$1.applyCertificate((String) this.payload, (MLCertificate) obj);
            default:
                return DiscoverViewModel.onProcessActionMessage((DiscoverViewModel) this.payload, (String) obj);
        }
    }
}
