/*
 * Builds one Repository from the Application, and both write methods launch a SyncLambda on the IO
 * dispatcher in viewModelScope, so writes run off the main thread within this view model's
 * lifetime.
 */
package app.batch;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.config3.CollectionEntity;
import app.data.Repository;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BackupViewModel extends AndroidViewModel {

    public final Repository repository;

    // Launches the entity write in the view model's scope.
    public final void writeEntities(CollectionEntity... entities) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Case 1 makes SyncLambda use EntityWriteLambda mode 0; launch supplies the real
        // continuation through create.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SyncLambda(this, entities, null, 1));
    }

    public BackupViewModel(Application application) {
        super(application);
        this.repository = new Repository(application);
    }

    // Adds restored collection entries as new rows (SyncLambda's insert case).
    public final void setCollections(CollectionEntity... entities) {
        // Case 2 falls to SyncLambda's default branch, which uses mode 1.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SyncLambda(this, entities, null, 2));
    }
}
