/*
 * Runs the config DAO against the app's Room database under Robolectric: it inserts two configs,
 * checks that they load newest first with their fields intact, disables one through update, then
 * deletes the other. All DAO calls run in one task on a single-thread executor. get() blocks the
 * test until that task ends, so an assertion failing inside it surfaces as an ExecutionException
 * that fails the test.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.config3.AppConfig;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.galriZo.data.local.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigDaoTest {
    @Test
    public void insertsReadsUpdatesAndDeletesConfigs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Room refuses queries on the main thread, so the DAO is used from a worker as in the app.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // The lambda returns null so it is a Callable, which can throw the checked exceptions the
        // assertions and DAO may raise.
        worker.submit(() -> {
            ConfigDao dao = AppDatabase.getInstance(context).configDao();
            dao.insert(
                    new AppConfig("com.example.one", "One", "1.0", "first", "[]", true, 0),
                    new AppConfig("com.example.two", "Two", "2.0", "second", "[{}]", true, 0));

            List<AppConfig> configs = dao.loadConfigs();
            assertEquals(2, configs.size());
            // Highest id first: the second row comes back first.
            AppConfig two = configs.get(0);
            AppConfig one = configs.get(1);
            assertEquals("com.example.two", two.getPackageName());
            assertEquals("[{}]", two.getConfigs());
            assertEquals("com.example.one", one.getPackageName());
            // The insert assigned the later row the larger id, which is what puts it first.
            assertTrue(two.getId() > one.getId());

            two.setEnable(false);
            dao.update(two);
            configs = dao.loadConfigs();
            // After the update the disabled row is still first, so the order does not depend on
            // the enable flag.
            assertFalse(configs.get(0).getEnable());
            assertTrue(configs.get(1).getEnable());

            dao.delete(one);
            configs = dao.loadConfigs();
            assertEquals(1, configs.size());
            assertEquals("com.example.two", configs.get(0).getPackageName());
            return null;
        }).get();
        // Shutting the worker down ends its thread once the single task has finished.
        worker.shutdown();
    }
}
