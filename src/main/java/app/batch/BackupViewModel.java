package app.batch;

import android.app.Application;

import androidx.lifecycle.u6e6u6d8u6dc;

import app.config3.CollectionEntity;
import app.data.Repository;

import ma.u6e6u6d7u6e2;

public final class BackupViewModel extends androidx.lifecycle.u6e6u6d6u6eb {

    public final Repository repository;

    // Launches the entity write in the view model's scope.
    public final void writeEntities(CollectionEntity... entities) {
        // The coroutine is tied to this view model's scope.
        k1.u6e6u6d6u6eb scope = u6e6u6d8u6dc.ۦۖ۠(this);
        // Case 1 of SyncLambda, which writes with EntityWriteLambda mode 0.
        u6e6u6d7u6e2.ۦۖ۟(scope, ta.u6e6u6d6u6ec.ۦۖۥ, 0, new SyncLambda(this, entities, null, 1), 2);
    }

    public BackupViewModel(Application application) {
        super(application);
        this.repository = new Repository(application);
    }
}
