/*
 * Gathers the non-static, non-synthetic fields of a type and its superclasses into Jackson
 * AnnotatedField objects. findFields recurses to the top of the hierarchy first, so superclass
 * fields enter the LinkedHashMap before subclass ones. A subclass field with the same name
 * replaces the parent's entry. At each class level, annotations from a mix-in found through the
 * resolver are merged into entries already in the map. collectFields starts with a null map and
 * copies its values in insertion order.
 */
package unnamed;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotationCollector;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FieldCollector extends AnnotatedCollectorBase
{
	/*
	/**********************************************************
	/* Configuration
	/**********************************************************
	 */

    public final TypeFactory _typeFactory;

    public final MixInIntrospector.MixInResolver _mixInResolver;
	
    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */

    public FieldCollector(AnnotationIntrospector ai, TypeFactory typeFactory,
            MixInIntrospector.MixInResolver r)
    {
        super(ai);
        _typeFactory = typeFactory;
        // Without an introspector the resolver is dropped, so findFields never looks up a mix-in.
        _mixInResolver = (ai == null) ? null : r;
    }

    public static List<AnnotatedField> collectFieldsFor(AnnotationIntrospector ai,
            BeanConfig config, MixInIntrospector.MixInResolver r, TypeFactory typeFactory, JavaType type) {
    	// One-shot helper that builds a collector and runs collectFields for the given type.
    	return new FieldCollector(ai, typeFactory, r).collectFields(config, type);
    }
    
    /*
    /**********************************************************
    /* Helper methods
    /**********************************************************
     */
    
    /**
     * Adds the annotations declared in the mix-in class and its supertypes
     * (up to the target class) to the fields already collected.
     */
    public final void addMixInAnnotations(Class<?> mixInCls, Class<?> targetClass,
            Map<String, AnnotatedFieldEntry> fields)
    {
        // Mix-in fields only add annotations. A name with no matching collected entry is skipped,
        // so a mix-in cannot introduce new fields.
        for (Class<?> parent : ClassUtil.findSuperTypes(mixInCls, targetClass, true)) {
            for (Field f : ClassUtil.getDeclaredFields(parent)) {
                if (!isIncludableField(f)) { 
                    continue;
                }
                AnnotatedFieldEntry fieldEntry = fields.get(f.getName());
                
                if (fieldEntry != null) {
                    // The entry's collector is replaced by the result of merging the mix-in
                    // field's declared annotations into it.
                    fieldEntry.annotations = collectAnnotations(fieldEntry.annotations, f.getDeclaredAnnotations());
                }
            }
        }    
    }

	
    /*
    /**********************************************************
    /* Details, recursive collection
    /**********************************************************
     */

    public final Map<String, AnnotatedFieldEntry> findFields(BeanConfig bean, JavaType type, Map<String, AnnotatedFieldEntry> fields)
    {
        // No super class means we are done
        JavaType parent = type.getSuperClass();
        // The topmost type, whose getSuperClass is null, ends the recursion, and its own declared
        // fields are never added.
        if (parent == null) {
            return fields;
        }

        // Superclass fields are collected first, using a config built from the parent's type
        // bindings. A same-named field declared in this class then overwrites the parent's entry
        // in the put below.
        final Class<?> cls = type.getRawClass();
        // First, add super-class info, to get lower-priority entries in first

        fields = findFields(new BeanConfig.DerivedBeanConfig(_typeFactory, parent.getBindings()), parent, fields);

        // And then augment with annotations from this class and/or mix-ins.
        for (Field f : ClassUtil.getDeclaredFields(cls)) {
            if (!isIncludableField(f)) {
                continue;
            }
            // The map is created lazily, so a hierarchy with no includable fields yields null,
            // which collectFields turns into an empty list.
            if (fields == null) {
                fields = new LinkedHashMap<String, AnnotatedFieldEntry>();
            }
            final AnnotatedFieldEntry entry = new AnnotatedFieldEntry(bean, f);
            // Field annotations are read only when an introspector exists; otherwise the entry
            // keeps its empty collector.
            if (_intr != null) {
                entry.annotations = collectAnnotations(entry.annotations, f.getDeclaredAnnotations());
            }
            fields.put(f.getName(), entry);
        }
        
        // and finally mix-in class
        if (_mixInResolver != null) {
            Class<?> mixin = _mixInResolver.findMixInClassFor(cls);
            // Mix-in merging needs at least one collected field to attach annotations to.
            if (mixin != null && fields != null) {
                addMixInAnnotations(mixin, cls, fields);
            }
        }
        
        return fields;
    }
    
    public final boolean isIncludableField(Field f)
    {
        // Only synthetic and static fields are rejected; private, final and transient fields are
        // all accepted.
        if (f.isSynthetic()) return false;
        final int mod = f.getModifiers();
        if (Modifier.isStatic(mod)) return false;
        return true;
    }
    
	public List<AnnotatedField> collectFields(BeanConfig bean, JavaType type) {
		final Map<String, AnnotatedFieldEntry> fields = findFields(bean, type, null);
		if (fields == null) return Collections.emptyList();
		
		final List<AnnotatedField> result = new ArrayList<AnnotatedField>(fields.size());
		for (AnnotatedFieldEntry render : fields.values()) {
			result.add(render.toAnnotatedField());
		}
		
		return result;
	}
	
	/*
    /**********************************************************
    /* Helper types
    /**********************************************************
	 */
    public static final class AnnotatedFieldEntry {
    	public final Field field;
    	public final BeanConfig config;
    	/**
    	 * Mutable so that mix-in merging can replace it after construction; it starts out empty.
    	 */
    	public AnnotationCollector annotations;
    	
    	public AnnotatedFieldEntry(BeanConfig config, Field field) {
    		this.config = config;
    		this.field = field;
    		
    		annotations = AnnotationCollector.emptyCollector();
    	}
    	
    	public AnnotatedField toAnnotatedField() {
    		// The collected annotations are turned into a map only at conversion time.
    		return new AnnotatedField(config, field, annotations.asAnnotationMap());
    	}
    }
}
