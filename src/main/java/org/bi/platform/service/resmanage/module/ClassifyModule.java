/*
 * Reads and writes the classify table, always within one company_id taken from the ClassifyBean.
 * Lists are sorted by order_num. A new row gets the next number after the company's highest, and
 * updateClassifyOrder rewrites the numbers from a comma-separated id list. Optional LIKE filters
 * are appended to one SQL string while the argument list is built in step, so placeholders and
 * values stay aligned.
 */
package org.bi.platform.service.resmanage.module;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.bi.platform.service.resmanage.bean.ClassifyBean;
import org.bi.util.StringTools;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ClassifyModule {
    private static final String SELECT_COMPANY = "SELECT * FROM classify WHERE company_id = ?";
    private static final BeanPropertyRowMapper<ClassifyBean> ROW_MAPPER = new BeanPropertyRowMapper<>(ClassifyBean.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Example: name "a" with every other filter empty builds "... company_id = ? AND classify_name
     * LIKE ? ORDER BY order_num LIMIT ? OFFSET ?" with the arguments [companyId, "a", rows,
     * (page-1)*rows].
     */
    public List<ClassifyBean> queryClassifyList(int page, int rows, ClassifyBean classifyBean) {
        StringBuilder sql = new StringBuilder(SELECT_COMPANY);
        List<Object> args = new ArrayList<>();
        args.add(classifyBean.getCompanyId());
        addLike(sql, args, "classify_name", classifyBean.getClassifyName());
        addLike(sql, args, "classify_desc", classifyBean.getClassifyDesc());
        addLike(sql, args, "create_id", classifyBean.getCreateId());
        sql.append(" ORDER BY order_num LIMIT ? OFFSET ?");
        args.add(rows);
        args.add((page - 1) * rows);
        return jdbcTemplate.query(sql.toString(), ROW_MAPPER, args.toArray());
    }

    /**
     * A null or empty pattern adds no condition. A given pattern is passed unchanged, because no %
     * wildcards are added here.
     */
    private static void addLike(StringBuilder sql, List<Object> args, String column, String pattern) {
        if (StringTools.isNotEmpty(pattern)) {
            sql.append(" AND ").append(column).append(" LIKE ?");
            args.add(pattern);
        }
    }

    public List<ClassifyBean> queryAllClassifyList(ClassifyBean classifyBean) {
        return jdbcTemplate.query(SELECT_COMPANY + " ORDER BY order_num", ROW_MAPPER, classifyBean.getCompanyId());
    }

    /**
     * Returns true when another row in the company already has this name. Excluding the bean's own
     * id lets an edit keep its current name.
     */
    public boolean queryClassifyName(ClassifyBean classifyBean) {
        Integer count = jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM classify WHERE company_id = ? AND classify_name = ? AND classify_id <> ?", Integer.class,
                classifyBean.getCompanyId(), classifyBean.getClassifyName(), StringUtils.defaultString(classifyBean.getClassifyId()));
        return count > 0;
    }

    public void saveClassifyInfo(ClassifyBean classifyBean) {
        // An aggregate SELECT without GROUP BY always yields one row, so exactly one row is
        // inserted. If the company's highest order_num is 3, the new one gets 4; for a company
        // with no rows, COALESCE makes it 0 + 1 = 1.
        jdbcTemplate.update("INSERT INTO classify (classify_id, classify_name, classify_desc, create_id, admin_id, company_id, order_num)"
                + " SELECT ?, ?, ?, ?, ?, ?, COALESCE(MAX(order_num), 0) + 1 FROM classify WHERE company_id = ?",
                UUID.randomUUID().toString(), classifyBean.getClassifyName(), classifyBean.getClassifyDesc(), classifyBean.getCreateId(),
                classifyBean.getAdminId(), classifyBean.getCompanyId(), classifyBean.getCompanyId());
    }

    public void updateClassifyInfo(ClassifyBean classifyBean) {
        // Matches on classify_id only; company_id is not checked when updating.
        jdbcTemplate.update("UPDATE classify SET classify_name = ?, classify_desc = ?, admin_id = ? WHERE classify_id = ?",
                classifyBean.getClassifyName(), classifyBean.getClassifyDesc(), classifyBean.getAdminId(), classifyBean.getClassifyId());
    }

    /**
     * Position in the list becomes order_num, starting at 1: "b,a" sets b to 1 and a to 2. Each id
     * is updated in its own statement.
     */
    public void updateClassifyOrder(String classifyIds) {
        String[] ids = classifyIds.split(",");
        for (int i = 0; i < ids.length; i++) {
            jdbcTemplate.update("UPDATE classify SET order_num = ? WHERE classify_id = ?", i + 1, ids[i]);
        }
    }

    /**
     * True only if a row was removed. A wrong company or an already deleted id gives false.
     */
    public boolean deleteClassifyInfo(ClassifyBean classifyBean) {
        return jdbcTemplate.update("DELETE FROM classify WHERE classify_id = ? AND company_id = ?",
                classifyBean.getClassifyId(), classifyBean.getCompanyId()) > 0;
    }
}
