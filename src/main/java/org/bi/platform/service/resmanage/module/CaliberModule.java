/*
 * Reads and writes the caliber table through JdbcTemplate, using CaliberBean both as the result
 * type and as the source of query parameters. Listing and name lookup are limited to one admin_id,
 * so each admin sees only their own calibers, while edit and delete go by caliber_id alone. New
 * rows get a fresh random UUID.
 */
package org.bi.platform.service.resmanage.module;

import java.util.List;
import java.util.UUID;

import org.bi.platform.service.resmanage.bean.CaliberBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class CaliberModule {
    /**
     * Maps columns to CaliberBean properties by name, so caliber_id fills caliberId.
     */
    private static final BeanPropertyRowMapper<CaliberBean> ROW_MAPPER = new BeanPropertyRowMapper<>(CaliberBean.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Page is 1-based: page 2 with rows 10 gives LIMIT 10 OFFSET 10. Ordering by name and then id
     * keeps pages stable when two calibers share a name.
     */
    public List<CaliberBean> queryCaliberDataList(CaliberBean caliberBean, int page, int rows) {
        return jdbcTemplate.query("SELECT * FROM caliber WHERE admin_id = ? ORDER BY caliber_name, caliber_id LIMIT ? OFFSET ?",
                ROW_MAPPER, caliberBean.getAdminId(), rows, (page - 1) * rows);
    }

    public String queryCaliberName(CaliberBean caliberBean) {
        return queryCaliberColumn("caliber_name", caliberBean);
    }

    public String queryCaliberId(CaliberBean caliberBean) {
        return queryCaliberColumn("caliber_id", caliberBean);
    }

    /**
     * The column name is put into the SQL text, so it comes only from the two fixed literals
     * above. If several rows match, the first one is returned; if none match, the result is null.
     */
    private String queryCaliberColumn(String column, CaliberBean caliberBean) {
        List<String> list = jdbcTemplate.queryForList("SELECT " + column + " FROM caliber WHERE admin_id = ? AND caliber_name = ?",
                String.class, caliberBean.getAdminId(), caliberBean.getCaliberName());
        return list.isEmpty() ? null : list.get(0);
    }

    public void addCaliberData(CaliberBean caliberBean) {
        // Any caliberId already set on the bean is ignored here, because a new UUID is always
        // generated.
        jdbcTemplate.update("INSERT INTO caliber (caliber_id, caliber_name, admin_id, admin_time) VALUES (?, ?, ?, ?)",
                UUID.randomUUID().toString(), caliberBean.getCaliberName(), caliberBean.getAdminId(), caliberBean.getAdminTime());
    }

    public void editCaliberData(CaliberBean caliberBean) {
        // Only caliber_id is matched, so admin_id is overwritten with whatever the bean holds.
        jdbcTemplate.update("UPDATE caliber SET caliber_name = ?, admin_id = ?, admin_time = ? WHERE caliber_id = ?",
                caliberBean.getCaliberName(), caliberBean.getAdminId(), caliberBean.getAdminTime(), caliberBean.getCaliberId());
    }

    public void delCaliberData(CaliberBean caliberBean) {
        jdbcTemplate.update("DELETE FROM caliber WHERE caliber_id = ?", caliberBean.getCaliberId());
    }
}
