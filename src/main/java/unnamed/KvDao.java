package unnamed;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.SelectArg;
import com.vallenix.android.uni.storage.table.KvBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Reads and writes the rows of one key-value table (a {@link KvBean} class), by key. */
public class KvDao {

    private final RuntimeExceptionDao<KvBean, String> dao;

    @SuppressWarnings("unchecked")
    public KvDao(Class<? extends KvBean> beanClass) {
        this.dao = (RuntimeExceptionDao<KvBean, String>) (RuntimeExceptionDao<?, ?>) EpisodeDownloadDao.getDao(beanClass);
    }

    /** The rows of these keys that the table holds, in no particular order. */
    public List<KvBean> queryByKeys(List<String> keys) {
        if (keys.isEmpty()) {
            return new ArrayList<>();
        }
        Object[] args = new Object[keys.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = new SelectArg(keys.get(i));
        }
        try {
            return dao.queryBuilder().where().in("key", args).query();
        } catch (SQLException e) {
            throw new IllegalStateException("can't read the key-value rows", e);
        }
    }

    /** Writes the rows, replacing the ones with the same keys. */
    public void saveAll(List<KvBean> beans) {
        for (KvBean bean : beans) {
            dao.createOrUpdate(bean);
        }
    }
}
