/*
 * Receives LocationHelper's outcome, either a located place or an error message.
 */
package location;

import com.qianfanyun.base.entity.LocationResultEntity;

public interface LocationListener {
    void locationSuccess(LocationResultEntity resultEntity);

    void locationError(String errorMessage);
}
